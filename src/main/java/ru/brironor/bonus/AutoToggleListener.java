/*
 * Forwards each firing of the arrow timer to ChestBonusScreen.toggleAutoAdvance, which flips
 * whether the pick arrow is placed over closed chests.
 */
package ru.brironor.bonus;

import java.util.Objects;

class AutoToggleListener
extends ActionListener {
    final ChestBonusScreen owner;

    AutoToggleListener(ChestBonusScreen chestBonusScreen, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onAction(Object object) {
        this.owner.toggleAutoAdvance(object);
    }
}
