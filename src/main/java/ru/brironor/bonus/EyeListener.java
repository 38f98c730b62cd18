/*
 * Forwards the eye animation's stop event to ManController2, which disables it and picks another
 * idle animation.
 */
package ru.brironor.bonus;

class EyeListener extends StopListener {
    final ManController2 owner;

    EyeListener(ManController2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onEyeEnded(sender);
    }
}
