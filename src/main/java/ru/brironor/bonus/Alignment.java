/*
 * Horizontal anchoring modes that NumberDisplay uses to place a row of digits.
 */
package ru.brironor.bonus;

public enum Alignment {
    alLeft,
    alRight,
    alCenter
}
