/*
 * Declares the hand states in order: hsIdle has ordinal 0 and hsSaying ordinal 1.
 */
package ru.brironor.bonus;

/** The haunter's hand: idle, or raised while it says a frase. */
public enum HandState {
    hsIdle,
    hsSaying
}
