/*
 * Relays each frame change of the single hand to Haunter.checkHandReady, so the finger can appear
 * once the active hand reaches forward frame 2.
 */
package ru.brironor.bonus;

import java.util.Objects;

class HandSelectListener extends ChangeListener {

    final Haunter owner;

    HandSelectListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onChange(Object sender) {
        owner.checkHandReady(sender);
    }
}
