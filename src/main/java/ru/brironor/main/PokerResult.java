/*
 * Pairs a PokerHand with an int multiplier; hand starts null and multiplier 0.
 */
package ru.brironor.main;

public class PokerResult {

    final GameFactory context;
    public PokerHand hand;
    public int multiplier;

    public PokerResult(GameFactory context) {
        this.context = context;
    }
}
