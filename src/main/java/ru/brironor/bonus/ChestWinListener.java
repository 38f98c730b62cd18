/*
 * Forwards the end of the chest-win animation to ChestBonusScreen.onChestWinEnd, which marks the
 * chest opened and continues picking or pouring.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ChestWinListener
extends StopListener {
    final ChestBonusScreen owner;

    ChestWinListener(ChestBonusScreen chestBonusScreen, FrameAnimation frameAnimation) {
        super(Objects.requireNonNull(frameAnimation));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onStop(Object object) {
        this.owner.onChestWinEnd(object);
    }
}
