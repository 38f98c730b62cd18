/*
 * The constructor hands the button to the ActionListener superclass and keeps the slot machine
 * screen, so each action on that button reaches the screen passed in.
 */
package ru.brironor.main;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

/**
 * Forwards a button action, with its argument, to SlotMachineScreen.onDelayStop.
 */
class ScreenCallback extends ActionListener {
    final SlotMachineScreen owner;

    ScreenCallback(SlotMachineScreen slotmachinescreen, Button button) {
        super(button);
        owner = slotmachinescreen;
    }

    @Override
    public void onAction(Object obj) {
        owner.onDelayStop(obj);
    }
}
