/*
 * Relays action events from ButtonGroup's toggle Button to the group's pulse step.
 */
package ru.brironor.bonus;

class ToggleForwarder extends ActionListener {
    final ButtonGroup group;

    ToggleForwarder(ButtonGroup g, Button b) {
        super(b);
        group = g;
    }

    @Override
    public void onAction(Object sender) {
        group.pulse();
    }
}
