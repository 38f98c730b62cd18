/*
 * Ties a Button, registered through the ActionListener superclass, to the LineSlotScreen held in a
 * final field for its callback.
 */
package ru.brironor.bonus;

/**
 * Forwards this button's action unchanged to LineSlotScreen.onHighlightTick.
 */
class FourthButtonListener extends ActionListener {
    final LineSlotScreen screen;

    FourthButtonListener(LineSlotScreen screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object source) {
        this.screen.onHighlightTick(source);
    }
}
