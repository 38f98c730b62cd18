/*
 * Adapts a button's action to DoubleUpScreen4.onAutoPick, passing the event through unchanged.
 */
package ru.brironor.bonus;

class DoubleUpSignalThree extends ActionListener {
    final DoubleUpScreen4 owner;

    DoubleUpSignalThree(DoubleUpScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onAutoPick(e);
    }

}
