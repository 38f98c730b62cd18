package ru.brironor.bonus;

/**
 * Forwards the timer's action to DoubleUpScreen4.onRiskEnd.
 */
class RiskEndListener extends ActionListener {
    final DoubleUpScreen4 screen;

    RiskEndListener(DoubleUpScreen4 screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        this.screen.onRiskEnd(sender);
    }
}
