/*
 * A float x/y pair tied to a GameFactory; the context-only constructor leaves both at 0, and
 * sameAs compares with exact float equality.
 */
package ru.brironor.main;

public class FloatPoint {

    final GameFactory context;
    public float x;
    public float y;

    public FloatPoint(GameFactory context) {
        this.context = context;
    }

    public FloatPoint(GameFactory context, float x, float y) {
        this.context = context;
        this.x = x;
        this.y = y;
    }

    public boolean sameAs(FloatPoint point2) {
        return ((this.x == point2.x) && (this.y == point2.y));
    }
}
