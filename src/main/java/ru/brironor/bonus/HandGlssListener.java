/*
 * Passes each stop of the HandGlss animation to BerryGame.onHandGlssPressed, which reverses and
 * replays it.
 */
package ru.brironor.bonus;

class HandGlssListener extends StopListener {

    final BerryGame owner;

    HandGlssListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onHandGlssPressed(sender);
    }
}
