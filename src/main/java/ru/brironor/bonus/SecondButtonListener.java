/*
 * Ties a Button, registered through the ActionListener superclass, to the LineSlotScreen held in a
 * final field for its callback.
 */
package ru.brironor.bonus;

/**
 * Forwards this button's action unchanged to LineSlotScreen.onTakeWinPressed.
 */
class SecondButtonListener extends ActionListener {
    final LineSlotScreen screen;

    SecondButtonListener(LineSlotScreen screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object source) {
        this.screen.onTakeWinPressed(source);
    }
}
