package ru.brironor.bonus;

/**
 * Forwards the timer's action to DoubleUpScreen4.onAutoPick.
 */
class AutoPickListener extends ActionListener {
    final DoubleUpScreen4 screen;

    AutoPickListener(DoubleUpScreen4 screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.onAutoPick(sender);
    }
}
