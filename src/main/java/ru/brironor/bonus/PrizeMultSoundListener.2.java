package ru.brironor.bonus;

import java.util.Objects;

/**
 * Forwards the finish of a win-level sound to onLineAdvance().
 */
class PrizeMultSoundListener extends SoundListener {
    final SilverFoxGame scene;

    PrizeMultSoundListener(SilverFoxGame scene, SoundEffect sound) {
        super(Objects.requireNonNull(sound));
        this.scene = scene;
    }

    @Override
    public void onSoundEvent(Object value) {
        scene.onLineAdvance(value);
    }
}
