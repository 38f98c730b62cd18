/*
 * Relays the end of the frase animation to Haunter.onFraseEnd, which sets prizeReady so draw() can
 * show the prize frase and its values.
 */
package ru.brironor.bonus;

import java.util.Objects;

class FraseEndListener extends StopListener {

    final Haunter owner;

    FraseEndListener(Haunter owner, FrameAnimation fa) {
        super(Objects.requireNonNull(fa));
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onFraseEnd(sender);
    }
}
