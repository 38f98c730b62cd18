/*
 * Holds five card bytes, zero on creation, alongside its GameFactory.
 */
package ru.brironor.main;

public class CardHand {
    final GameFactory context;
    public byte[] cards;

    public CardHand(GameFactory context) {
        this.context = context;
        cards = new byte[5];
    }
}
