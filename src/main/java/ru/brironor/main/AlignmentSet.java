/*
 * Holds Justification values in a sorted TreeSet bound to a GameFactory, with containsAlignment as
 * a typed membership test.
 */
package ru.brironor.main;

import java.util.TreeSet;

public class AlignmentSet extends TreeSet {
    final GameFactory context;

    public AlignmentSet(GameFactory context) {
        super();
        this.context = context;
    }

    public boolean containsAlignment(Justification alignment) {
        return super.contains(alignment);
    }
}
