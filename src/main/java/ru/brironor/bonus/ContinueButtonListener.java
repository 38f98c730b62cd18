/*
 * Forwards the continue button's action to PourMoneyScreen.onContinueClicked; the button passed in
 * must not be null.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ContinueButtonListener extends ActionListener {
    final PourMoneyScreen owner;

    ContinueButtonListener(PourMoneyScreen owner, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = owner;
    }

    @Override
    public void onAction(Object arg) {
        owner.onContinueClicked(arg);
    }
}
