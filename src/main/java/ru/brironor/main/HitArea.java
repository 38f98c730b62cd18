/*
 * A left/top position paired with an android Rect and its GameFactory, all public and set by the
 * constructor.
 */
package ru.brironor.main;

import android.graphics.Rect;

public class HitArea {

    final GameFactory context;
    public int left;
    public int top;
    public Rect bounds;

    public HitArea(GameFactory context, int left, int top, Rect bounds) {
        this.context = context;
        this.left = left;
        this.top = top;
        this.bounds = bounds;
    }
}
