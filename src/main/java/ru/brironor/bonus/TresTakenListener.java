/*
 * Relays the end of the gnome's treasure-pickup animation to GnomeBonusScreen.onGnomeTresTaken,
 * which settles the slot.
 */
package ru.brironor.bonus;

class TresTakenListener extends StopListener {
    final GnomeBonusScreen owner;

    TresTakenListener(GnomeBonusScreen owner, FrameAnimation anim) {
        super(anim);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onGnomeTresTaken(sender);
    }
}
