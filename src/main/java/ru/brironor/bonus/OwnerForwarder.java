/*
 * Forwards a FrameAnimation's stop event, with its sender, to BonusScene2.onPrisonerOverHeap.
 */
package ru.brironor.bonus;

class OwnerForwarder extends StopListener {
    final BonusScene2 owner;

    OwnerForwarder(BonusScene2 outer, FrameAnimation animation) {
        super(animation);
        owner = outer;
    }

    @Override
    public void onStop(Object sender) {
        owner.onPrisonerOverHeap(sender);
    }
}
