package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.ActionCallback;

/**
 * Model callback set in onPause and cleared in endRound. It forwards to DoubleUpScreen4.onAutoOn.
 */
class AutoOnListener extends ActionCallback {
    final DoubleUpScreen4 screen;

    AutoOnListener(DoubleUpScreen4 screen, StakePanel panel) {
        super(Objects.requireNonNull(panel));
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.onAutoOn(sender);
    }
}
