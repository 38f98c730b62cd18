/*
 * Message modes for the bottom strip; BaseScreen.draw chooses the image or numbers to show from
 * the current value.
 */
package ru.brironor.bonus;

public enum BonusMode {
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
    bmShowFreeBegin,
    bmShowFreePostIntro,
    bmMagicWandBonus;
}
