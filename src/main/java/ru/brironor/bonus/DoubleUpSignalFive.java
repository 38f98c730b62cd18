package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;

/**
 * Forwards the stake panel's callback to the screen's money-pouring handler.
 */
class DoubleUpSignalFive extends ActionCallback {
    final DoubleUpScreen owner;

    DoubleUpSignalFive(DoubleUpScreen aowner, StakePanel aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onPouringMoney(e);
    }

}
