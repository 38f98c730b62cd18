/*
 * Passes each event of the wrapped sound effect to the owning PharaohsGoldPlusScreen's
 * onLineAdvance, with the sender unchanged.
 */
package ru.brironor.bonus;

class PrizeMultSoundListenerII extends SoundListener {
    final PharaohsGoldPlusScreen owner;

    PrizeMultSoundListenerII(PharaohsGoldPlusScreen owner, SoundEffect sound) {
        super(sound);

        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.onLineAdvance(sender);
    }
}
