/*
 * Names the stages of the double game, such as showing cards, changing a card and pouring money.
 */
package ru.brironor.gnome;

enum DoubleState {
    dsEntry,
    dsIdle,
    dsShowUserCard,
    dsShowUserCardAndSay,
    dsShowAllCards,
    dsChangeCard,
    dsPouringMoney,
    dsExit
}
