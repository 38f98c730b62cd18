/*
 * Base for ButtonGroup callbacks; a subclass keeps the group and receives the sender together with
 * the touched item's code.
 */
package ru.brironor.bonus;

/**
 * Told which key code a ButtonGroup's touched item stands for.
 */
public abstract class ButtonSelectListener {
    final ButtonGroup group;

    public ButtonSelectListener(ButtonGroup group) {
        this.group = group;
    }

    public abstract void onSelect(Object sender, int code);
}
