/*
 * A StopListener on one FrameAnimation that hands its stop value unchanged to the owning
 * MagBonusScreen's onMagicianDone.
 */
package ru.brironor.bonus;

/**
 * When the magician's eyes stop, MagBonusScreen starts revealing the magic cells.
 */
class MagicianDoneListener extends StopListener {

    final MagBonusScreen owner;

    MagicianDoneListener(MagBonusScreen screen, FrameAnimation animation) {
        super(animation);
        owner = screen;
    }

    @Override
    public void onStop(Object ap) {
        owner.onMagicianDone(ap);
    }
}
