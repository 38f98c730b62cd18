/*
 * States of the thimble round; DoubleScreen2 changes them only through setState.
 */
package ru.brironor.bonus;

enum DoubleState {
    dsEntry, dsIdle, dsShowUserCard, dsShowUserCardAndSay, dsShowAllCards, dsShowClosedCards, dsChangeCard, dsPouringMoney, dsExit
}
