/*
 * Forwards the end of the win pirate animation to BonusTwoScreen.afterBumAnim, which starts the
 * looping wait animation.
 */
package ru.brironor.bonus;

class BumAnimListener extends StopListener {
    final BonusTwoScreen screen;

    BumAnimListener(BonusTwoScreen screen, FrameAnimation anim) {
        super(anim);
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        screen.afterBumAnim(sender);
    }
}
