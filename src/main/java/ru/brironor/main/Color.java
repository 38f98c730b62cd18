/*
 * A plain mutable colour that sprites copy and compare, with all parts starting at 1: opaque
 * white.
 */
package ru.brironor.main;

/**
 * RGBA colour, each part 0..1: left is red, top green, right blue and bottom alpha.
 */
public class Color {
    public float left = 1;
    public float top = 1;
    public float right = 1;
    public float bottom = 1;

    /**
     * The factory argument is not used; a new colour is always opaque white.
     */
    public Color(GameFactory factory) {
    }

    public void set(float r, float g, float b, float a) {
        left = r;
        top = g;
        right = b;
        bottom = a;
    }

    public boolean equalsRgba(float r, float g, float b, float a) {
        // Compares exact float values, so 0.5f matches only another 0.5f, not a nearby computed
        // value.
        return left == r && top == g && right == b && bottom == a;
    }

    public void copyFrom(Color c) {
        set(c.left, c.top, c.right, c.bottom);
    }
}
