package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sprite listener that forwards stop events to the owning screen.
 */
class MultOnFreeAnimRelay extends StopListener {
    /** The screen that receives the forwarded events. */
    final HotTargetGame owner;

    /**
     * Constructs a new multiplier-on-free animation relay.
     *
     * @param owner the screen receiving the events
     * @param sprite the animated sprite the listener belongs to
     */
    MultOnFreeAnimRelay(HotTargetGame owner, FrameAnimation sprite) {
        // The sprite must be non-null and is checked before the superclass receives it. The owner
        // is stored unchecked.
        super(Objects.requireNonNull(sprite));
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public void onStop(Object source) {
        // Only stop events are forwarded. They advance the owner's collect step.
        owner.advanceCollect(source);
    }
}
