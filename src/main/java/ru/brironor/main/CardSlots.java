/*
 * Holds five CardSlot references, all null until filled, as HandState.decodeFrom does.
 */
package ru.brironor.main;

public class CardSlots {
    final GameFactory context;
    public CardSlot[] slots;

    public CardSlots(GameFactory context) {
        this.context = context;
        slots = new CardSlot[5];
    }
}
