/*
 * Forwards the end of the chest appearing animation to ChestBonusScreen.onOccurrenceEnd, which
 * moves the round from entry to idle picking.
 */
package ru.brironor.bonus;

import java.util.Objects;

class OccurrenceListener
extends StopListener {
    final ChestBonusScreen owner;

    OccurrenceListener(ChestBonusScreen chestBonusScreen, FrameAnimation frameAnimation) {
        super(Objects.requireNonNull(frameAnimation));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onStop(Object object) {
        this.owner.onOccurrenceEnd(object);
    }
}
