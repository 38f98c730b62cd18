/*
 * Holds the single event constant that DoublePanel.onCaChange switches on.
 */
package ru.brironor.bonus;

enum CardEvent2 {

    caChange
}
