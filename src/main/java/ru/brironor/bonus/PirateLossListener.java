/*
 * Forwards the end of the pirate loss animation to ChestBonusScreen.onPirateLossEnd, which only
 * disables that animation and changes no round state.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PirateLossListener
extends StopListener {
    final ChestBonusScreen owner;

    PirateLossListener(ChestBonusScreen chestBonusScreen, FrameAnimation frameAnimation) {
        super(Objects.requireNonNull(frameAnimation));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onStop(Object object) {
        this.owner.onPirateLossEnd(object);
    }
}
