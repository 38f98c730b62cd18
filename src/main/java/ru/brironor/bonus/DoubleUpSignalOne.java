/*
 * Adapts a button's action to DoubleUpScreen4.onStateTimeout, passing the event through unchanged.
 */
package ru.brironor.bonus;

class DoubleUpSignalOne extends ActionListener {
    final DoubleUpScreen4 owner;

    DoubleUpSignalOne(DoubleUpScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onStateTimeout(e);
    }

}
