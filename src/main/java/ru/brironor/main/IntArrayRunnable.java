/*
 * Holds a flag, a value and an int array so that GameState.activity.setDenominations can be called
 * with them later, when the Runnable runs.
 */
package ru.brironor.main;

final class IntArrayRunnable implements Runnable {

    IntArrayRunnable(boolean flag, int i, int[] ai) {
        this.flag = flag;
        value = i;
        values = ai;
    }

    @Override
    public void run() {
        GameState.activity.setDenominations(flag, value, values);
    }

    final boolean flag;
    final int value;
    final int[] values;
}
