/*
 * Sorted TreeSet of PokerHand values bound to a GameFactory, with a typed containsHand test.
 */
package ru.brironor.main;

import java.util.TreeSet;

public class PokerHandSet extends TreeSet {
    final GameFactory context;

    public PokerHandSet(GameFactory context) {
        super();
        this.context = context;
    }

    public boolean containsHand(PokerHand pokerHand) {
        return super.contains(pokerHand);
    }
}
