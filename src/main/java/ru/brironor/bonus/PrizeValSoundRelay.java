package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sound listener that forwards its events to the owning screen.
 */
class PrizeValSoundRelay extends SoundListener {
    /** The screen that receives the forwarded events. */
    final HotTargetGame owner;

    /**
     * Constructs a new prize value sound relay.
     *
     * @param owner the screen receiving the events
     * @param sound the sound effect the listener belongs to
     */
    PrizeValSoundRelay(HotTargetGame owner, SoundEffect sound) {
        // The sound must be non-null and is checked before the superclass receives it. The owner
        // is stored unchecked.
        super(Objects.requireNonNull(sound));
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public void onSoundEvent(Object source) {
        // Prize value sound events go to the owner's line win sound handler, with the source
        // passed through.
        owner.playLineWinSound(source);
    }
}
