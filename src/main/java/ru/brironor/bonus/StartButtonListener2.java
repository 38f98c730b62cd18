/*
 * Passes each click's argument through unchanged to the PourMoneyScreen given at construction; a
 * null button fails at once there with a NullPointerException.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Forwards a click to PourMoneyScreen.onStartClicked.
 */
class StartButtonListener2 extends ActionListener {
    final PourMoneyScreen owner;

    StartButtonListener2(PourMoneyScreen owner, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = owner;
    }

    @Override
    public void onAction(Object arg) {
        owner.onStartClicked(arg);
    }
}
