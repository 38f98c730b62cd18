package ru.brironor.bonus;

/**
 * Forwards the timer's action to DoubleUpScreen4.onStateTimeout.
 */
class StateTimeoutListener extends ActionListener {
    final DoubleUpScreen4 screen;

    StateTimeoutListener(DoubleUpScreen4 screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.onStateTimeout(sender);
    }
}
