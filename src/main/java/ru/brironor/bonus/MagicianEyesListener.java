/*
 * Forwards the stop of its animation to MagBonusScreen.onStarDone; initScreen attaches it to the
 * star effect.
 */
package ru.brironor.bonus;

class MagicianEyesListener extends StopListener {

    final MagBonusScreen owner;

    MagicianEyesListener(MagBonusScreen screen, FrameAnimation animation) {
        super(animation);
        owner = screen;
    }

    @Override
    public void onStop(Object ap) {
        owner.onStarDone(ap);
    }
}
