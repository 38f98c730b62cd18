/*
 * One card with a value, suit and position; a new slot starts as cnReserved0 of csRedHeart at
 * position 0.
 */
package ru.brironor.main;

public class CardSlot {
    final GameFactory context;
    public CardValue value;
    public CardSuit suit;
    public int position;

    public CardSlot(GameFactory context) {
        this.context = context;
        value = CardValue.cnReserved0;
        suit = CardSuit.csRedHeart;
        position = 0;
    }
}
