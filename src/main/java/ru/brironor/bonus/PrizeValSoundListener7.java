/*
 * Binds a UnicornMagicScreen to one SoundEffect. requireNonNull throws at construction on a null
 * sound, so a listener always has a sound.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sends sound callbacks to the screen's playLineWinSound. The sound must be non-null.
 */
class PrizeValSoundListener7 extends SoundListener
{
    final UnicornMagicScreen owner;

    PrizeValSoundListener7(UnicornMagicScreen pScreen, SoundEffect pSound)
    {
        super(Objects.requireNonNull(pSound));
        owner = pScreen;
    }

    @Override
    public void onSoundEvent(Object obj)
    {
        owner.playLineWinSound(obj);
    }
}
