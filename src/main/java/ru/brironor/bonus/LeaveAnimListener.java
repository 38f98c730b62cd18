/*
 * Forwards a stop of the wrapped FrameAnimation to BonusTwoScreen.onIdleTick, whose body is empty.
 */
package ru.brironor.bonus;

class LeaveAnimListener extends StopListener {
    final BonusTwoScreen screen;

    LeaveAnimListener(BonusTwoScreen screen, FrameAnimation anim) {
        super(anim);
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        screen.onIdleTick(sender);
    }
}
