/*
 * Relays the end of the dirt-fall animation to GnomeBonusScreen.onDirtFallDone, passing the sender
 * through unchanged.
 */
package ru.brironor.bonus;

class DirtFallListener extends StopListener {
    final GnomeBonusScreen owner;

    DirtFallListener(GnomeBonusScreen owner, FrameAnimation anim) {
        super(anim);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onDirtFallDone(sender);
    }
}
