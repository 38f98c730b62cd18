/*
 * Passes each stop of the double-mode finger animation to BerryGame.onDoubleFingerPressed, which
 * only disables that sprite.
 */
package ru.brironor.bonus;

class DoubleFingerListener extends StopListener {

    final BerryGame owner;

    DoubleFingerListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onDoubleFingerPressed(sender);
    }
}
