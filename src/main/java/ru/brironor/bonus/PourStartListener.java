/*
 * Forwards the pre-pour delay timer to ChestBonusScreen.onPourStart, which stops that timer and
 * begins pouring the first winning chest.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PourStartListener
extends ActionListener {
    final ChestBonusScreen owner;

    PourStartListener(ChestBonusScreen chestBonusScreen, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onAction(Object object) {
        this.owner.onPourStart(object);
    }
}
