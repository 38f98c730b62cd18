/*
 * Forwards leave timer firings to ChestBonusScreen.onLeaveTimer, which stops the timer and
 * collects the win once exitPending is set.
 */
package ru.brironor.bonus;

import java.util.Objects;

class LeaveListener
extends ActionListener {
    final ChestBonusScreen owner;

    LeaveListener(ChestBonusScreen chestBonusScreen, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onAction(Object object) {
        this.owner.onLeaveTimer(object);
    }
}
