/*
 * Relays each frame change of the double hand to Haunter.checkHandReady, which marks the haunter
 * ready when the active hand reaches forward frame 2.
 */
package ru.brironor.bonus;

import java.util.Objects;

class DblHandSelectListener extends ChangeListener {

    final Haunter owner;

    DblHandSelectListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onChange(Object sender) {
        owner.checkHandReady(sender);
    }
}
