package ru.brironor.bonus;

/**
 * Forwards the button's action to the double-up screen's timer handler.
 */
class DoubleUpSignalOne extends ActionListener {
    final DoubleUpScreen owner;

    DoubleUpSignalOne(DoubleUpScreen aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onDoubleUpTimer(e);
    }

}
