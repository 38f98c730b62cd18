/*
 * Passes each event of the wrapped sound effect to the owning PharaohsGoldIIScreen's
 * onLineAdvance, with the sender unchanged.
 */
package ru.brironor.bonus;

class PrizeMultSoundListener3 extends SoundListener {
    final PharaohsGoldIIScreen owner;

    PrizeMultSoundListener3(PharaohsGoldIIScreen owner, SoundEffect sound) {
        super(sound);

        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.onLineAdvance(sender);
    }
}
