/*
 * Forwards the spin button's action to PourMoneyScreen.onSpinClicked, which starts a round in mode
 * 0 or 4.
 */
package ru.brironor.bonus;

import java.util.Objects;

class SpinButtonListener2 extends ActionListener {
    final PourMoneyScreen owner;

    SpinButtonListener2(PourMoneyScreen owner, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = owner;
    }

    @Override
    public void onAction(Object arg) {
        owner.onSpinClicked(arg);
    }
}
