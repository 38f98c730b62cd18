package ru.brironor.bonus;

import java.util.Objects;

/**
 * Change listener that forwards its events to the owning screen.
 */
class TileAnimRelay extends ChangeListener {
    /** The screen that receives the forwarded events. */
    final GoldCrazeScreen owner;

    /**
     * Constructs a new tile animation relay.
     *
     * @param owner the screen receiving change events
     * @param sprite the animated sprite the listener belongs to
     */
    TileAnimRelay(GoldCrazeScreen owner, FrameAnimation sprite) {
        // The sprite must be non-null and is checked before the superclass receives it. The owner
        // is stored unchecked.
        super(Objects.requireNonNull(sprite));
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public void onChange(Object source) {
        // Every change event is treated by the owner as the end of the free-games intro.
        owner.onFreeIntroEnd(source);
    }
}
