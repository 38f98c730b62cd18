/*
 * Passes each stop of the ice animation to BerryGame.toggleIce, which reverses and replays it.
 */
package ru.brironor.bonus;

class IceListener extends StopListener {

    final BerryGame owner;

    IceListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.toggleIce(sender);
    }
}
