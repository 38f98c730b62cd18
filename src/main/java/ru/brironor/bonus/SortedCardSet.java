/*
 * Raw TreeSet that also keeps a reference to its owning double-up screen.
 */
package ru.brironor.bonus;

import java.util.TreeSet;

public class SortedCardSet extends TreeSet {
    final DoubleUpScreen4 owner;

    public SortedCardSet(DoubleUpScreen4 aowner) {
        super();
        owner = aowner;
    }

}
