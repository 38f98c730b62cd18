/*
 * Passes the stop of the phrase animation to BerryGame.onFraseFinished, which lets update show the
 * result frame.
 */
package ru.brironor.bonus;

class FraseFinishedListener extends StopListener {

    final BerryGame owner;

    FraseFinishedListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onFraseFinished(sender);
    }
}
