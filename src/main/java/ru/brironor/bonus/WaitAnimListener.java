/*
 * Forwards a stop of the wrapped FrameAnimation to BonusTwoScreen.onWaitTick, whose body is empty.
 */
package ru.brironor.bonus;

class WaitAnimListener extends StopListener {
    final BonusTwoScreen screen;

    WaitAnimListener(BonusTwoScreen screen, FrameAnimation anim) {
        super(anim);
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        screen.onWaitTick(sender);
    }
}
