/*
 * An android.graphics.Point that also carries a GameFactory; copy returns a new point with the
 * same context and coordinates.
 */
package ru.brironor.main;

import android.graphics.Point;

public class ContextPoint extends Point {
    final GameFactory context;

    public ContextPoint(GameFactory context) {
        super();
        this.context = context;
    }

    public ContextPoint(GameFactory context, int x, int y) {
        super();
        this.context = context;
        this.x = x;
        this.y = y;
    }

    public ContextPoint copy() {
        return new ContextPoint(context, x, y);
    }
}
