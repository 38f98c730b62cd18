/*
 * Callback base for Screen.notifyUpdate, which passes the screen itself as the sender.
 */
package ru.brironor.bonus;

public abstract class ScreenUpdateListener {
    final Screen screen;

    public ScreenUpdateListener(Screen s) {
        screen = s;
    }

    public abstract void onUpdate(Object sender);
}
