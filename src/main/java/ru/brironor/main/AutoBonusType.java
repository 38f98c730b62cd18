/*
 * Enumerates six auto-bonus constants, abNone through abMultiplyExtra, with no data.
 */
package ru.brironor.main;

public enum AutoBonusType {
    abNone,
    abDouble,
    abBonus,
    abBonus2,
    abMultiply,
    abMultiplyExtra
}
