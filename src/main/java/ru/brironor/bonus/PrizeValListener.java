/*
 * Sound listener that passes each sound event's sender on to BananasScreen.playLineWinSound.
 */
package ru.brironor.bonus;

class PrizeValListener extends SoundListener {
    final BananasScreen owner;

    PrizeValListener(BananasScreen screen, SoundEffect effect) {
        super(effect);
        this.owner = screen;
    }

    @Override
    public void onSoundEvent(Object sender) {
        this.owner.playLineWinSound(sender);
    }
}
