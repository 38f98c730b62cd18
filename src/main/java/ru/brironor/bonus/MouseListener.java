/*
 * Relays each stop of the mouse animation to Haunter.onMouseClick, which replays it back and
 * forth, then retracts the hand and may start the frase.
 */
package ru.brironor.bonus;

import java.util.Objects;

class MouseListener extends StopListener {

    final Haunter owner;

    MouseListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onMouseClick(sender);
    }
}
