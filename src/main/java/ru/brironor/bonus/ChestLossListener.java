/*
 * Forwards the end of the chest-loss animation to ChestBonusScreen.onChestLossEnd, which marks the
 * chest opened and schedules pouring.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ChestLossListener
extends StopListener {
    final ChestBonusScreen owner;

    ChestLossListener(ChestBonusScreen chestBonusScreen, FrameAnimation frameAnimation) {
        super(Objects.requireNonNull(frameAnimation));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onStop(Object object) {
        this.owner.onChestLossEnd(object);
    }
}
