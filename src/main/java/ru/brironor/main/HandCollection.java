/*
 * Holds three CardHand objects, each created at once with five zeroed card bytes.
 */
package ru.brironor.main;

public class HandCollection {
    final GameFactory context;
    public CardHand[] hands;

    public HandCollection(GameFactory context) {
        this.context = context;
        hands = new CardHand[3];
        for (int i = 0; i < 3; i++) hands[i] = new CardHand(context);
    }
}
