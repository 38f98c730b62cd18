/*
 * Forwards the breath animation's stop event to ManController2 so it picks the next idle
 * animation.
 */
package ru.brironor.bonus;

class BreathListener2 extends StopListener {
    final ManController2 owner;

    BreathListener2(ManController2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onBreathEnded(sender);
    }
}
