/*
 * Forwards a stop of the looping pirate wait animation to ChestBonusScreen.onPirateWaitEnd, whose
 * body is empty, so nothing changes on stop.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PirateWaitListener
extends StopListener {
    final ChestBonusScreen owner;

    PirateWaitListener(ChestBonusScreen chestBonusScreen, FrameAnimation frameAnimation) {
        super(Objects.requireNonNull(frameAnimation));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onStop(Object object) {
        this.owner.onPirateWaitEnd(object);
    }
}
