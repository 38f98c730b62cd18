/*
 * Fixes at construction the clip it listens to; subclasses get the end through onSoundEvent.
 */
package ru.brironor.bonus;

/**
 * Called by its SoundEffect when playback reaches the end.
 */
public abstract class SoundListener {
    final SoundEffect sound;

    public SoundListener(SoundEffect sound) {
        this.sound = sound;
    }

    public abstract void onSoundEvent(Object sender);
}
