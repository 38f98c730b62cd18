/*
 * Forwards each action to updateShowCards, which advances the card-reveal sequence one state per
 * call.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ShowCardsListener2 extends ActionListener {
    final DoubleUpScreen4 screen;

    ShowCardsListener2(DoubleUpScreen4 screen, Button button) {
        super(Objects.requireNonNull(button));
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.updateShowCards(sender);
    }
}
