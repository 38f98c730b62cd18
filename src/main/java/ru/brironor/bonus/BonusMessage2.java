/*
 * Message identifiers for the double-up message panel. The screen sets bmChooseROrB, bmDoubleGame,
 * bmDoubleWin and bmDoubleLose through setMessage.
 */
package ru.brironor.bonus;

public enum BonusMessage2 {
    bmInfo,
    bmDoubleGame,
    bmTakeOrRisk,
    bmCallAttendant,
    bmPrizeLine,
    bmBonusInfo,
    bmChooseROrB,
    bmDoubleWin,
    bmDoubleLose,
    bmStartFreeGames,
    bmNextFreeGame,
    bmDoubleComplete,
    bmMultOnFree,
    bmShowFreePrize,
    bmRotation,
    bmGameOver,
    bmShowFreeBegin,
    bmShowBonusIntro,
    bmMagBonus,
    bmEmpty
}
