/*
 * Passes each stop of the round animation to BerryGame.onRoundPressed, which hides it and rolls
 * again.
 */
package ru.brironor.bonus;

class RoundListener extends StopListener {

    final BerryGame owner;

    RoundListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onRoundPressed(sender);
    }
}
