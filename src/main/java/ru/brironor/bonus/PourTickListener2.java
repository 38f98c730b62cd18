/*
 * Forwards each pour timer firing to ChestBonusScreen.pourTick, which counts the current chest's
 * prize down into the displayed win.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PourTickListener2
extends ActionListener {
    final ChestBonusScreen owner;

    PourTickListener2(ChestBonusScreen chestBonusScreen, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onAction(Object object) {
        this.owner.pourTick(object);
    }
}
