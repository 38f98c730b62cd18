package ru.brironor.bonus;

import java.util.Objects;

/**
 * Relays events to playLineWinSound, not onLineAdvance; the effect must be non-null.
 */
class SecondSoundEventObserver extends SoundListener {
    final BookOfRaFreeGame2 owner;

    SecondSoundEventObserver(BookOfRaFreeGame2 screen, SoundEffect effect) {
        super(Objects.requireNonNull(effect));
        owner = screen;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.playLineWinSound(sender);
    }
}
