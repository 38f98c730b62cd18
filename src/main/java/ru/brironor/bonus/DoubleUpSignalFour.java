/*
 * Adapts a button's action to DoubleUpScreen4.onRiskEnd, passing the event through unchanged.
 */
package ru.brironor.bonus;

class DoubleUpSignalFour extends ActionListener {
    final DoubleUpScreen4 owner;

    DoubleUpSignalFour(DoubleUpScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onRiskEnd(e);
    }

}
