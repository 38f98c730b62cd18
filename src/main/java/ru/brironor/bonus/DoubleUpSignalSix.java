/*
 * Adapts an action callback registered on a StakePanel to DoubleUpScreen4.onAutoOn, forwarding the
 * event.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;

class DoubleUpSignalSix extends ActionCallback {
    final DoubleUpScreen4 owner;

    DoubleUpSignalSix(DoubleUpScreen4 aowner, StakePanel aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onAutoOn(e);
    }

}
