/*
 * Forwards the end of the chest loss animation to BonusTwoScreen.afterLossAnim, which ends picking
 * and schedules pouring.
 */
package ru.brironor.bonus;

class LossAnimListener extends StopListener {
    final BonusTwoScreen screen;

    LossAnimListener(BonusTwoScreen screen, FrameAnimation anim) {
        super(anim);
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        screen.afterLossAnim(sender);
    }
}
