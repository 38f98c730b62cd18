/*
 * Forwards each action to the double-up screen's onAutoOff; onPause installs it as the stake
 * panel's spin-done callback.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.ActionCallback;

class AutoOffListener extends ActionCallback {
    final DoubleUpScreen4 screen;

    AutoOffListener(DoubleUpScreen4 screen, StakePanel panel) {
        super(Objects.requireNonNull(panel));
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.onAutoOff(sender);
    }
}
