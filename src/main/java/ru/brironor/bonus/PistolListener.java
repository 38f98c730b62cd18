/*
 * Forwards the pistol's stop event to ManController2, which resumes idling only after a stopped
 * win.
 */
package ru.brironor.bonus;

class PistolListener extends StopListener {
    final ManController2 owner;

    PistolListener(ManController2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onPistolEnded(sender);
    }
}
