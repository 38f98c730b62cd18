package ru.brironor.bonus;

/**
 * Forwards the button's action to the screen's automatic pick handler.
 */
class DoubleUpSignalThree extends ActionListener {
    final DoubleUpScreen owner;

    DoubleUpSignalThree(DoubleUpScreen aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onAutoPick(e);
    }

}
