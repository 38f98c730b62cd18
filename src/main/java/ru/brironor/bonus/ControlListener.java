/*
 * Callback base for Control.notifyChange, holding the control it was created for.
 */
package ru.brironor.bonus;

public abstract class ControlListener {
    final Control control;

    public ControlListener(Control c) {
        control = c;
    }

    public abstract void onChange(Object sender);
}
