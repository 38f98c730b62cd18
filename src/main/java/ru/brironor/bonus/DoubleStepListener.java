/*
 * Routes a Button's action to LineSlotScreen.doubleGameStep, keeping the screen in a final field.
 */
package ru.brironor.bonus;

class DoubleStepListener extends ActionListener {
    final LineSlotScreen screen;

    DoubleStepListener(LineSlotScreen screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object source) {
        this.screen.doubleGameStep(source);
    }
}
