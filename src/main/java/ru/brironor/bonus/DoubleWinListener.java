/*
 * Passes each stop of the double-mode win animation to BerryGame.onDoubleWinPressed, which counts
 * passes and replays it reversed.
 */
package ru.brironor.bonus;

class DoubleWinListener extends StopListener {

    final BerryGame owner;

    DoubleWinListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onDoubleWinPressed(sender);
    }
}
