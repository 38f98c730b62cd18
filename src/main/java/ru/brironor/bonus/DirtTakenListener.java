/*
 * Relays the end of the gnome's dirt-pickup animation to GnomeBonusScreen.onDirtTaken, which
 * settles the slot.
 */
package ru.brironor.bonus;

class DirtTakenListener extends StopListener {
    final GnomeBonusScreen owner;

    DirtTakenListener(GnomeBonusScreen owner, FrameAnimation anim) {
        super(anim);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onDirtTaken(sender);
    }
}
