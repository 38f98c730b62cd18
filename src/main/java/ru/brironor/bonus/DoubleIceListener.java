/*
 * Passes each stop of the double-mode ice animation to BerryGame.toggleDoubleIce, which reverses
 * and replays it.
 */
package ru.brironor.bonus;

class DoubleIceListener extends StopListener {

    final BerryGame owner;

    DoubleIceListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.toggleDoubleIce(sender);
    }
}
