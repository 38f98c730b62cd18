/*
 * Sorted TreeSet of Byte values bound to a GameFactory; addBytes inserts each argument, dropping
 * duplicates, and always returns true.
 */
package ru.brironor.main;

import java.util.TreeSet;

public class ByteSet extends TreeSet {

    final GameFactory context;

    public ByteSet(GameFactory context) {
        super();
        this.context = context;
    }

    public boolean addBytes(Byte... bytes) {
        for (int i = 0; i < bytes.length; i++)
            super.add(bytes[i]);
        return true;
    }
}
