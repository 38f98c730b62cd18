/*
 * Forwards the end of the chest win animation to BonusTwoScreen.afterWinAnim, which continues
 * picking or starts pouring.
 */
package ru.brironor.bonus;

class WinAnimListener extends StopListener {
    final BonusTwoScreen screen;

    WinAnimListener(BonusTwoScreen screen, FrameAnimation anim) {
        super(anim);
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        screen.afterWinAnim(sender);
    }
}
