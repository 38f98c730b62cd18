/*
 * Relays each idle timer action to Haunter.onIdleCheck, which starts a random eye action when idle
 * and otherwise keeps the timer running.
 */
package ru.brironor.bonus;

import java.util.Objects;

class IdleCheckListener extends ActionListener {

    final Haunter owner;

    IdleCheckListener(Haunter owner, Button b) {
        super(Objects.requireNonNull(b));
        this.owner = owner;
    }

    @Override
    public void onAction(Object sender) {
        owner.onIdleCheck(sender);
    }
}
