package ru.brironor.bonus;

import java.util.Objects;

/**
 * Same target as SoundEventObserver: events reach onLineAdvance; the effect must be non-null.
 */
class SoundEventObserverAlt extends SoundListener {
    final BookOfRaFreeGame2 owner;

    SoundEventObserverAlt(BookOfRaFreeGame2 screen, SoundEffect effect) {
        super(Objects.requireNonNull(effect));
        owner = screen;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.onLineAdvance(sender);
    }
}
