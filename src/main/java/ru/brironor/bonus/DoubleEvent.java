/*
 * Lists the two double-up event constants; it holds no logic.
 */
package ru.brironor.bonus;

enum DoubleEvent {

    daeRisk, daeDoubleUp
}
