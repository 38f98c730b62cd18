/*
 * Relays a stop of the eye rounding to Haunter.onEyeRoundEnd, which disables it after a single
 * pass and restarts the idle timer.
 */
package ru.brironor.bonus;

import java.util.Objects;

class EyeRoundListener extends StopListener {

    final Haunter owner;

    EyeRoundListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onEyeRoundEnd(sender);
    }
}
