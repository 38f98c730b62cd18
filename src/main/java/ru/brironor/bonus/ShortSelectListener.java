/*
 * Keeps the Fader it was made for; subclasses get each selection as a short code in onSelect.
 */
package ru.brironor.bonus;

/**
 * Told which short key code a Fader's selection stands for.
 */
public abstract class ShortSelectListener {
    final Fader fader;

    public ShortSelectListener(Fader fader) {
        this.fader = fader;
    }

    public abstract void onSelect(Object sender, short code);
}
