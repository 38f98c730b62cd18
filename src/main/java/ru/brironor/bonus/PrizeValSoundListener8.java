/*
 * Binds a SilverFoxGame to a sound. A null sound throws in the constructor, and each event's value
 * goes on unchanged.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Forwards the finish of a prize-value sound to playLineWinSound().
 */
class PrizeValSoundListener8 extends SoundListener {
    final SilverFoxGame scene;

    PrizeValSoundListener8(SilverFoxGame scene, SoundEffect sound) {
        super(Objects.requireNonNull(sound));
        this.scene = scene;
    }

    @Override
    public void onSoundEvent(Object value) {
        scene.playLineWinSound(value);
    }
}
