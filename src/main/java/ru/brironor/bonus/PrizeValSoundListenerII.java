/*
 * Passes each event of the wrapped sound effect to the owning PharaohsGoldPlusScreen's
 * playLineWinSound, with the sender unchanged.
 */
package ru.brironor.bonus;

class PrizeValSoundListenerII extends SoundListener {
    final PharaohsGoldPlusScreen owner;

    PrizeValSoundListenerII(PharaohsGoldPlusScreen owner, SoundEffect sound) {
        super(sound);

        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.playLineWinSound(sender);
    }
}
