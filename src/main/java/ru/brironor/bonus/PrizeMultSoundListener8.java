/*
 * Binds a SilverFoxGame to a sound. A null sound throws in the constructor, and each event's value
 * is passed on unchanged.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Forwards the finish of a win-level sound to onLineAdvance().
 */
class PrizeMultSoundListener8 extends SoundListener {
    final SilverFoxGame scene;

    PrizeMultSoundListener8(SilverFoxGame scene, SoundEffect sound) {
        super(Objects.requireNonNull(sound));
        this.scene = scene;
    }

    @Override
    public void onSoundEvent(Object value) {
        scene.onLineAdvance(value);
    }
}
