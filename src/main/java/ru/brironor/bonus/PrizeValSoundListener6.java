/*
 * Forwards each event from one sound effect to UnicornMagicGame.playLineWinSound. initScreen
 * attaches it to the three PrizeValLevel effects.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PrizeValSoundListener6 extends SoundListener {
    final UnicornMagicGame screen;

    PrizeValSoundListener6(UnicornMagicGame obj, SoundEffect soundeffect) {
        super(Objects.requireNonNull(soundeffect));
        screen = obj;
    }

    @Override
    public void onSoundEvent(Object obj) {
        screen.playLineWinSound(obj);
    }
}
