/*
 * Holds the DiceBonusScene given at construction and passes every end event's sender through
 * unchanged; it filters nothing, so each end the clip reports reaches the scene.
 */
package ru.brironor.engine;

import ru.brironor.bonus.SoundListener;
import ru.brironor.bonus.SoundEffect;

/**
 * Relays each SpinFaFa.wav end to DiceBonusScene.onPrepareStep.
 */
class SpinFaFaSoundListener extends SoundListener {
    SpinFaFaSoundListener(DiceBonusScene outer, SoundEffect source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public void onSoundEvent(Object sender) {
        outer.onPrepareStep(sender);
    }

    private final DiceBonusScene outer;
}
