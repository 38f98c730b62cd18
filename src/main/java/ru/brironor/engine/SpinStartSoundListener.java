/*
 * Holds the DiceBonusScene given at construction and passes every end event's sender through
 * unchanged; it filters nothing, so each end the clip reports reaches the scene.
 */
package ru.brironor.engine;

import ru.brironor.bonus.SoundListener;
import ru.brironor.bonus.SoundEffect;

/**
 * Relays each SpinStart.wav end to DiceBonusScene.onRoundEnd.
 */
class SpinStartSoundListener extends SoundListener {
    SpinStartSoundListener(DiceBonusScene outer, SoundEffect source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public void onSoundEvent(Object sender) {
        outer.onRoundEnd(sender);
    }

    private final DiceBonusScene outer;
}
