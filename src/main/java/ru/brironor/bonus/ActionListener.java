/*
 * Base of a Button's timer callback; subclasses keep the Button and forward onAction to an owner
 * screen.
 */
package ru.brironor.bonus;

/**
 * Called by its Button every interval frames while the Button is enabled.
 */
public abstract class ActionListener {
    final Button button;

    public ActionListener(Button button) {
        this.button = button;
    }

    public abstract void onAction(Object sender);
}
