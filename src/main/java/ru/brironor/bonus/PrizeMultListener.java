/*
 * Sound listener that hands each sound event's sender to BananasScreen.onLineAdvance.
 */
package ru.brironor.bonus;

class PrizeMultListener extends SoundListener {
    final BananasScreen owner;

    PrizeMultListener(BananasScreen screen, SoundEffect effect) {
        super(effect);
        this.owner = screen;
    }

    @Override
    public void onSoundEvent(Object sender) {
        this.owner.onLineAdvance(sender);
    }
}
