/*
 * Raw TreeSet that also keeps a reference to its owning bonus screen.
 */
package ru.brironor.bonus;

import java.util.TreeSet;

public class SortedBonusSet extends TreeSet {
    final BonusScreen4 owner;

    public SortedBonusSet(BonusScreen4 aowner) {
        super();
        owner = aowner;
    }

}
