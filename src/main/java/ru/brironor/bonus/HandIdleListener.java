/*
 * Relays each stop of the single hand to Haunter.onIdleTimeout; only a stop while playing backward
 * returns the haunter to idle.
 */
package ru.brironor.bonus;

import java.util.Objects;

class HandIdleListener extends StopListener {

    final Haunter owner;

    HandIdleListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onIdleTimeout(sender);
    }
}
