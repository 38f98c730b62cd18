package ru.brironor.main;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

/**
 * Forwards button actions, with their sender, to the screen's onDoubleAnimTick.
 */
class CallbackHandler extends ActionListener {

    final SlotMachineScreen owner;

    CallbackHandler(SlotMachineScreen owner, Button source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public void onAction(Object sender) {
        owner.onDoubleAnimTick(sender);
    }
}
