/*
 * Button listener that forwards randomTimer ticks to onIdleTimer, which may open a random thimble.
 */
package ru.brironor.bonus;

class RandomPickHandler extends ActionListener {
    final DoubleScreen2 screen;
    RandomPickHandler(DoubleScreen2 screen, Button button) {
        super(button);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.onIdleTimer(sender);
    }
}
