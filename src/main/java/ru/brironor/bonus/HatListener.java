/*
 * Forwards the hat animation's stop event to ManController2 so the idle cycle continues.
 */
package ru.brironor.bonus;

class HatListener extends StopListener {
    final ManController2 owner;

    HatListener(ManController2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onHatEnded(sender);
    }
}
