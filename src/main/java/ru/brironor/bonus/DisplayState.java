/*
 * Phases of the bonus screen; setState stores one, and notifyState maps it to an outgoing index.
 */
package ru.brironor.bonus;

public enum DisplayState {
    dsEntry,
    dsIdle,

    dsShowUserCard,
    dsShowUserCardAndSay,
    dsShowAllCards,
    dsChangeCard,

    dsPouringMoney,
    dsExit,
    dsDilChangeCard,
    dsCloseAllCards
}
