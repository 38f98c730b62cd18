/*
 * Routes change events from one pool item to its ButtonGroup's onButtonTouched, which works out
 * the selected zone.
 */
package ru.brironor.bonus;

class ButtonGroupListener extends ControlListener {
    final ButtonGroup group;

    ButtonGroupListener(ButtonGroup g, Control c) {
        super(c);
        group = g;
    }

    @Override
    public void onChange(Object sender) {
        group.onButtonTouched(sender);
    }
}
