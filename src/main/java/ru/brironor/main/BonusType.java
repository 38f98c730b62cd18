/*
 * Enumerates three bonus type constants, btNoBonus through btBonus2.
 */
package ru.brironor.main;

public enum BonusType {
    btNoBonus,
    btBonus1,
    btBonus2
}
