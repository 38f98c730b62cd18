package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sends sound callbacks to the screen's playLineWinSound. The sound must be non-null.
 */
class PrizeValSoundListener extends SoundListener
{
    final UnicornMagicScreen owner;

    PrizeValSoundListener(UnicornMagicScreen pScreen, SoundEffect pSound)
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
