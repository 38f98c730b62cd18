package ru.brironor.bonus;

/** Bottom message mode */
public enum BonusType {
    /**
     * Each constant selects one case in BonusScreen3.draw.
     */
    bmInfo,
    bmPlayToCredit,
    bmTakePrize,
    bmDoubleGame,
    bmDoubleWin, 
    bmDoubleLoss,
    bmTakeOrRisk,
    bmCallAttendant,
    bmPrizeLine,
    /** Number of free games */
    bmFreeGames,
    bmBonus2
}
