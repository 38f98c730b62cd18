/*
 * Animation stop listener that forwards the sender to its CardBoard's onCardAnimStop; the screen
 * reference is stored but not used here.
 */
package ru.brironor.bonus;

class BackStopListener extends StopListener {
    final CardBoard owner;
    final BaseGameScreen screen;

    BackStopListener(CardBoard owner, FrameAnimation anim, BaseGameScreen screen) {
        super(anim);
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onCardAnimStop(sender);
    }
}
