package ru.brironor.bonus;

/**
 * Forwards the timer's action to DoubleUpScreen4.onHideButton.
 */
class HideButtonListener extends ActionListener {
    final DoubleUpScreen4 screen;

    HideButtonListener(DoubleUpScreen4 screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.onHideButton(sender);
    }
}
