/*
 * Callback base for Screen.draw that receives the screen and the hit zones to draw.
 */
package ru.brironor.bonus;

public abstract class ScreenDrawListener {
    final Screen screen;

    public ScreenDrawListener(Screen s) {
        screen = s;
    }

    public abstract void onDraw(Object sender, ru.brironor.main.HitArea[] hitZones);
}
