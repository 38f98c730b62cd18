/*
 * Forwards the teeth animation's stop event to ManController2, which replays it backward once.
 */
package ru.brironor.bonus;

class TeethListener extends StopListener {
    final ManController2 owner;

    TeethListener(ManController2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onTeethEnded(sender);
    }
}
