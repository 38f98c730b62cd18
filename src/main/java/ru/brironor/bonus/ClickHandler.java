/*
 * Callback base for Control's click listener, which resetGesture invokes when a press ends.
 */
package ru.brironor.bonus;

public abstract class ClickHandler {
    final Control control;

    public ClickHandler(Control c) {
        control = c;
    }

    public abstract void onClick();
}
