/*
 * Forwards the end of the pirate loss animation to BonusTwoScreen.afterLossPirate, which only
 * disables that animation.
 */
package ru.brironor.bonus;

class LossPirateListener extends StopListener {
    final BonusTwoScreen screen;

    LossPirateListener(BonusTwoScreen screen, FrameAnimation anim) {
        super(anim);
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        screen.afterLossPirate(sender);
    }
}
