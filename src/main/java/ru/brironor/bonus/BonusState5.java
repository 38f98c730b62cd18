/*
 * Phases of the chest bonus screen; bsIdle is the only phase that reports selectable chests.
 */
package ru.brironor.bonus;

enum BonusState5 {
    bsEntry, bsIdle, bsExit, bsOpeningBox, bsPouringMoney
}
