/*
 * Forwards entry timer firings to ChestBonusScreen.startEntry, which re-enters bsEntry with
 * exitPending set so the leave timer collects.
 */
package ru.brironor.bonus;

import java.util.Objects;

class EntryStartListener
extends ActionListener {
    final ChestBonusScreen owner;

    EntryStartListener(ChestBonusScreen chestBonusScreen, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = chestBonusScreen;
    }

    @Override
    public void onAction(Object object) {
        this.owner.startEntry(object);
    }
}
