/*
 * Lists twelve state constants for the bonus package's screen flow.
 */
package ru.brironor.bonus;

enum BonusState8 {

    bsEntry, bsIdleFirst, bsIdle, bsRotateCell, bsMakeWish, bsNoMoreWishes, bsWaitExtra, bsPouringMoney, bsExit, bsGoExtra, bsExtraWin, bsExtraLoss
}
