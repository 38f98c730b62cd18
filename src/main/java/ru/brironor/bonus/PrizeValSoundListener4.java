/*
 * Passes each event of the wrapped sound effect to the owning PharaohsGoldIIScreen's
 * playLineWinSound, with the sender unchanged.
 */
package ru.brironor.bonus;

class PrizeValSoundListener4 extends SoundListener {
    final PharaohsGoldIIScreen owner;

    PrizeValSoundListener4(PharaohsGoldIIScreen owner, SoundEffect sound) {
        super(sound);

        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.playLineWinSound(sender);
    }
}
