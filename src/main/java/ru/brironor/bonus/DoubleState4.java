/*
 * Seven named states, whose ordinal() follows the order declared here.
 */
package ru.brironor.bonus;

enum DoubleState4
{
    dsEntry,
    dsIdle,
    dsShowUserCard,
    dsShowUserCardAndSay,
    dsShowAllCards,
    dsChangeCard,
    dsPouringMoney
};
