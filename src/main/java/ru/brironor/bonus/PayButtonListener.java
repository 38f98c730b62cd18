/*
 * Forwards the pay button's action to PourMoneyScreen.onPayClicked, which pays out one crystal per
 * press.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PayButtonListener extends ActionListener {
    final PourMoneyScreen owner;

    PayButtonListener(PourMoneyScreen owner, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = owner;
    }

    @Override
    public void onAction(Object arg) {
        owner.onPayClicked(arg);
    }
}
