/*
 * Forwards the knife animation's stop event to ManController2 so the idle cycle continues.
 */
package ru.brironor.bonus;

class KnifeListener2 extends StopListener {
    final ManController2 owner;

    KnifeListener2(ManController2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onKnifeEnded(sender);
    }
}
