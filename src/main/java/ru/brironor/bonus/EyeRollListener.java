/*
 * Relays a stop of the eye roll to Haunter.onEyeRollEnd, which plays it once more reversed, then
 * disables it and restarts the idle timer.
 */
package ru.brironor.bonus;

import java.util.Objects;

class EyeRollListener extends StopListener {

    final Haunter owner;

    EyeRollListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onEyeRollEnd(sender);
    }
}
