package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.ActionCallback;

/**
 * Model callback set in onPause and cleared in endRound. It forwards to DoubleUpScreen4.onDoubleReveal.
 */
class RevealListener2 extends ActionCallback {
    final DoubleUpScreen4 screen;

    RevealListener2(DoubleUpScreen4 screen, StakePanel panel) {
        super(Objects.requireNonNull(panel));
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.onDoubleReveal(sender);
    }
}
