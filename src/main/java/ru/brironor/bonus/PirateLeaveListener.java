/*
 * Forwards the end of the pirate leave animation to ChestBonusScreen.onLeavePirateEnd, whose body
 * is empty, so this callback has no effect.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PirateLeaveListener
extends StopListener {
    final ChestBonusScreen owner;

    PirateLeaveListener(ChestBonusScreen chestBonusScreen, FrameAnimation frameAnimation) {
        super(Objects.requireNonNull(frameAnimation));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onStop(Object object) {
        this.owner.onLeavePirateEnd(object);
    }
}
