/*
 * Lists nine state constants for the double-up screen flow.
 */
package ru.brironor.bonus;

public enum DoubleState5 {

    dsEntry, dsIdle, dsShowUserCard, dsShowUserCardAndSay, dsShowAllCards, dsAskDoubleUp, dsChangeCard, dsPouringMoney, dsExit
}
