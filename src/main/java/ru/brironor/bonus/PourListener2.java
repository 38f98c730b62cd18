/*
 * Forwards each action of its timer button to onPourTick, which advances the pouring countdown by
 * one step.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PourListener2 extends ActionListener {
    final DoubleUpScreen4 screen;

    PourListener2(DoubleUpScreen4 screen, Button button) {
        super(Objects.requireNonNull(button));
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.onPourTick(sender);
    }
}
