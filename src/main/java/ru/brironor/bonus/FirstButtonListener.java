/*
 * Ties a Button, registered through the ActionListener superclass, to the LineSlotScreen held in a
 * final field for its callback.
 */
package ru.brironor.bonus;

/**
 * Forwards this button's action unchanged to LineSlotScreen.onAnimationDone2.
 */
class FirstButtonListener extends ActionListener {
    final LineSlotScreen screen;

    FirstButtonListener(LineSlotScreen screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object source) {
        this.screen.onAnimationDone2(source);
    }
}
