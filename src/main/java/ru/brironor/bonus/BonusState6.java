/*
 * States of the bonus screen; BonusGame3 switches input, drawing and prize display on them.
 */
package ru.brironor.bonus;

enum BonusState6
{
    bsEntry, bsShowSimplePrize, bsIdle, bsShowCorc, bsPouringMoney, bsGoExtra, bsOpeningPlate, bsShowExtraWin, bsExit, bsShowBonusSymbols;
}
