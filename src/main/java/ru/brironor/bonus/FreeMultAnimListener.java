/*
 * Forwards an animation's stop event, with its sender, to HotTargetScreen.advanceCollect.
 */
package ru.brironor.bonus;

class FreeMultAnimListener extends StopListener {

    final HotTargetScreen owner;

    FreeMultAnimListener(HotTargetScreen owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.advanceCollect(sender);
    }
}
