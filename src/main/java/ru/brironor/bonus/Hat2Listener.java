/*
 * Forwards the second hat animation's stop event to ManController2 so the idle cycle continues.
 */
package ru.brironor.bonus;

class Hat2Listener extends StopListener {
    final ManController2 owner;

    Hat2Listener(ManController2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onHat2Ended(sender);
    }
}
