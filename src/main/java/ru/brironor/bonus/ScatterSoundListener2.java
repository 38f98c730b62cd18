/*
 * Listener on the first scatter-appear clip; its sound event calls onSoundQueueDone, which
 * advances the screen's bonus step.
 */
package ru.brironor.bonus;

class ScatterSoundListener2 extends SoundListener {
    final JustJewelsScreen2 owner;

    ScatterSoundListener2(JustJewelsScreen2 owner, SoundEffect effect) {
        super(effect);
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        this.owner.onSoundQueueDone(sender);
    }
}
