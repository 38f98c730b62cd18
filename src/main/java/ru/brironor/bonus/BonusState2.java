/*
 * Thirteen package-private bonus-screen states, running from bsEntry to bsExtraWin and
 * bsExtraLoss.
 */
package ru.brironor.bonus;

enum BonusState2 {
    bsEntry,
    bsIdleFirst,
    bsIdle,
    bsTurnLever,
    bsOpenTres,
    bsOpenDirt,
    bsPouringMoney,
    bsExit,
    bsShowBonusSymbols,
    bsGoExtra,
    bsOpenChest,
    bsExtraWin,
    bsExtraLoss
}
