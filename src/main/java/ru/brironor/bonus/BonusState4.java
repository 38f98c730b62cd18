/*
 * Phases of the chest bonus round, kept in ChestBonusScreen's currentState.
 */
package ru.brironor.bonus;

enum BonusState4 {
    bsEntry,
    bsIdle,
    bsExit,
    bsOpeningBox,
    bsPouringMoney;

}
