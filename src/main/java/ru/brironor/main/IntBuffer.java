/*
 * Wraps a fixed 100-int array, zero-filled, with its GameFactory.
 */
package ru.brironor.main;

public class IntBuffer {
    final GameFactory context;
    public int[] values;

    public IntBuffer(GameFactory context) {
        this.context = context;
        values = new int[100];
    }

}
