/*
 * Relays a stop of the blink animation to Haunter.onEyeBlinkEnd, which replays it once in reverse,
 * then returns the eyes to idle.
 */
package ru.brironor.bonus;

import java.util.Objects;

class EyeBlinkListener extends StopListener {

    final Haunter owner;

    EyeBlinkListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onEyeBlinkEnd(sender);
    }
}
