/*
 * Button action listener that forwards each action's object to SlotMachineScreen.onBeforeTurnsEnd;
 * a null button makes the constructor throw before the owner is stored.
 */
package ru.brironor.main;

import java.util.Objects;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class SignalCallback extends ActionListener {

    final SlotMachineScreen owner;

    SignalCallback(SlotMachineScreen slotMachineScreen, Button button) {
        super(Objects.requireNonNull(button));
        this.owner = slotMachineScreen;
    }

    @Override
    public void onAction(Object obj) {
        this.owner.onBeforeTurnsEnd(obj);
    }
}
