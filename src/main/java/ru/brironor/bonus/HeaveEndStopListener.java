/*
 * Passes a frame animation's stop event, with its initiator, to the owning BonusScene2's
 * onPrisonerHeaveEnd.
 */
package ru.brironor.bonus;

class HeaveEndStopListener extends StopListener {
	final BonusScene2 owner;
	HeaveEndStopListener(BonusScene2 scene, FrameAnimation instance) {
        super(instance);
        owner = scene;
    }
    @Override public void onStop(Object initiator) {
        owner.onPrisonerHeaveEnd(initiator);
    }
}
