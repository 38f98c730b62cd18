package ru.brironor.bonus;

import java.util.Objects;

/**
 * Change listener that forwards its events to the owning screen.
 */
class SymbolAnimRelay extends ChangeListener {
    /** The screen that receives the forwarded events. */
    final HotTargetGame owner;

    /**
     * Constructs a new symbol animation relay.
     *
     * @param owner the screen receiving change events
     * @param sprite the animated sprite the listener belongs to
     */
    SymbolAnimRelay(HotTargetGame owner, FrameAnimation sprite) {
        // The sprite must be non-null and is checked before the superclass receives it. The owner
        // is stored unchecked.
        super(Objects.requireNonNull(sprite));
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public void onChange(Object source) {
        // Change events on the scatter sprite end the owner's free-games intro.
        owner.onFreeIntroEnd(source);
    }
}
