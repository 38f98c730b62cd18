/*
 * Enumerates twelve bonus flags; a BonusFlagSet sorts them in this declaration order.
 */
package ru.brironor.main;

public enum BonusFlag {
    PrizeLines,
    Bonus,
    Bonus2,
    BonusOnLine,
    AddPart,
    Multiply,
    FreeGames,
    FreeGameMultWin,
    MagBonus,
    SpecSymbBonus,
    JackPot,
    MagicWandBonus
}
