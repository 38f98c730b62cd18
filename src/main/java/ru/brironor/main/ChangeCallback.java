/*
 * Abstract hook bound to a CardGame; notifyStateChanged calls onChange with it.
 */
package ru.brironor.main;

public abstract class ChangeCallback {
    final CardGame game;

    public ChangeCallback(CardGame param) {
        game = param;
    }

    public abstract void onChange(Object obj);
}
