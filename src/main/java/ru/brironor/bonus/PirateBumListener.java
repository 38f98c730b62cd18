/*
 * Forwards the end of the pirate win animation to ChestBonusScreen.onPirateBumEnd, which restarts
 * the looping wait pose until the next pick.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PirateBumListener
extends StopListener {
    final ChestBonusScreen owner;

    PirateBumListener(ChestBonusScreen chestBonusScreen, FrameAnimation frameAnimation) {
        super(Objects.requireNonNull(frameAnimation));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onStop(Object object) {
        this.owner.onPirateBumEnd(object);
    }
}
