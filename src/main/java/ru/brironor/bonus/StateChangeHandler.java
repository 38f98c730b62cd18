/*
 * Button listener that forwards each mainTimer tick to runStateStep, advancing the reveal by one
 * state.
 */
package ru.brironor.bonus;

class StateChangeHandler extends ActionListener {
    final DoubleScreen2 screen;
    StateChangeHandler(DoubleScreen2 screen, Button button) {
        super(button);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.runStateStep(sender);
    }
}
