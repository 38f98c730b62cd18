package ru.brironor.bonus;

import java.util.Objects;

/**
 * Relays the effect's events to the screen's onLineAdvance; the effect must be non-null.
 */
class SoundEventObserver extends SoundListener {
    final BookOfRaFreeGame2 owner;

    SoundEventObserver(BookOfRaFreeGame2 screen, SoundEffect effect) {
        super(Objects.requireNonNull(effect));
        owner = screen;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.onLineAdvance(sender);
    }
}
