/*
 * An empty sorted TreeSet tied to a GameFactory, with no added methods.
 */
package ru.brironor.main;

import java.util.TreeSet;

public class ByteTreeSet extends TreeSet {

    final GameFactory context;

    public ByteTreeSet(GameFactory context) {
        super();
        this.context = context;
    }
}
