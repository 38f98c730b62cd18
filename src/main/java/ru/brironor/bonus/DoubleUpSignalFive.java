package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;

/**
 * Forwards the stake panel's callback to the screen's card-reveal handler.
 */
class DoubleUpSignalFive extends ActionCallback {
    final DoubleUpScreen4 owner;

    DoubleUpSignalFive(DoubleUpScreen4 aowner, StakePanel aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onDoubleReveal(e);
    }

}
