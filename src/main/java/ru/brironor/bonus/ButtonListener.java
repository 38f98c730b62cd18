/*
 * Passes each Button action to BerryGame.onButtonPressed, which hides the button and rolls the
 * next idle actor.
 */
package ru.brironor.bonus;

class ButtonListener extends ActionListener {

    final BerryGame owner;

    ButtonListener(BerryGame owner, Button sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onAction(Object sender) {
        owner.onButtonPressed(sender);
    }
}
