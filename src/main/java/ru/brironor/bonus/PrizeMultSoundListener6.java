/*
 * Forwards each event from one sound effect to UnicornMagicGame.onLineAdvance. initScreen attaches
 * it to the five PrizeMultLevel effects.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PrizeMultSoundListener6 extends SoundListener {
    final UnicornMagicGame screen;

    PrizeMultSoundListener6(UnicornMagicGame obj, SoundEffect soundeffect) {
        super(Objects.requireNonNull(soundeffect));
        screen = obj;
    }

    @Override
    public void onSoundEvent(Object obj) {
        screen.onLineAdvance(obj);
    }
}
