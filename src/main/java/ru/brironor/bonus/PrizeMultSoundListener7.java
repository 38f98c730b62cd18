/*
 * Binds a UnicornMagicScreen to one SoundEffect. requireNonNull throws at construction on a null
 * sound, before the owner is stored.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sends sound callbacks to the screen's onLineAdvance. The sound must be non-null.
 */
class PrizeMultSoundListener7 extends SoundListener
{
    final UnicornMagicScreen owner;

    PrizeMultSoundListener7(UnicornMagicScreen pScreen, SoundEffect pSound)
    {
        super(Objects.requireNonNull(pSound));
        owner = pScreen;
    }

    @Override
    public void onSoundEvent(Object obj)
    {
        owner.onLineAdvance(obj);
    }
}
