package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sound listener that forwards its events to the owning screen.
 */
class ReelSoundRelay extends SoundListener {
    /** The screen that receives the forwarded events. */
    final GoldCrazeScreen owner;

    /**
     * Constructs a new sound relay.
     *
     * @param owner the screen receiving the events
     * @param sound the sound effect the listener belongs to
     */
    ReelSoundRelay(GoldCrazeScreen owner, SoundEffect sound) {
        // The sound must be non-null and is checked before the superclass receives it. The owner
        // is stored unchecked.
        super(Objects.requireNonNull(sound));
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public void onSoundEvent(Object source) {
        // Every sound event from this listener goes to the owner's line-advance handler, with the
        // source passed through unchanged.
        owner.onLineAdvance(source);
    }
}
