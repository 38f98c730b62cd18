/*
 * Works like BackStopListener: on an animation stop it forwards the sender to the owning
 * CardBoard's onCardAnimStop; screen is only stored.
 */
package ru.brironor.bonus;

class FrontStopListener extends StopListener {
    final CardBoard owner;
    final BaseGameScreen screen;

    FrontStopListener(CardBoard owner, FrameAnimation anim, BaseGameScreen screen) {
        super(anim);
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onCardAnimStop(sender);
    }
}
