/*
 * A Control that adds only a key-code listener field and starts with enabled set to false.
 */
package ru.brironor.bonus;

/**
 * Layer over the game view, shown with it. It takes no touches itself, so the game's buttons
 * below it stay reachable; listener reports a short key code.
 */
public class Fader extends Control {
    public ShortSelectListener listener;

    public Fader(GameContext scene, Control parent) {
        super(scene, parent);
        enabled = false;
    }
}
