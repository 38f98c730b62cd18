/*
 * Relays each stop of the double hand to Haunter.onIdleTimeout, which returns to idle and restarts
 * the idle timer once the hand has retracted.
 */
package ru.brironor.bonus;

import java.util.Objects;

class DblHandIdleListener extends StopListener {

    final Haunter owner;

    DblHandIdleListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onIdleTimeout(sender);
    }
}
