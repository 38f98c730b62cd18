/*
 * Listener attached to each prize-line clip; its sound event calls the owning screen's
 * onSoundQueueDone.
 */
package ru.brironor.bonus;

class PrizeSoundListener extends SoundListener {
    final JustJewelsScreen2 owner;

    PrizeSoundListener(JustJewelsScreen2 owner, SoundEffect effect) {
        super(effect);
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        this.owner.onSoundQueueDone(sender);
    }
}
