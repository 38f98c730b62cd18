/*
 * Three card actions; each constant's ordinal follows declaration order.
 */
package ru.brironor.bonus;

enum CardAction {
    caOpen,
    caClose,
    caChange
}
