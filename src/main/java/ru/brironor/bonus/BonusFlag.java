/*
 * Bonus flags whose declaration order sets each flag's bit in BonusFlagSet.toBytes.
 */
package ru.brironor.bonus;

/**
 * Флаг бонусов.
 */
public enum BonusFlag {
    None,
    DoubleRisk,
    SimpleBonus,
    ExtraBonus,
    Multiply,
    MultiplyExtra,
    BonusType1,
    BonusType2
}
