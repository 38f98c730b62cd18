/*
 * Forwards timer firings to ChestBonusScreen.onNextBox, which picks chests automatically in slot
 * order, trying one slot per firing.
 */
package ru.brironor.bonus;

import java.util.Objects;

class NextBoxListener
extends ActionListener {
    final ChestBonusScreen owner;

    NextBoxListener(ChestBonusScreen chestBonusScreen, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onAction(Object object) {
        this.owner.onNextBox(object);
    }
}
