/*
 * Adapts a button's action to DoubleUpScreen4.onHideButton, passing the event through unchanged.
 */
package ru.brironor.bonus;

class DoubleUpSignalTwo extends ActionListener {
    final DoubleUpScreen4 owner;

    DoubleUpSignalTwo(DoubleUpScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onHideButton(e);
    }

}
