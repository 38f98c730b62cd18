/*
 * Button listener that forwards readyTimer ticks to onReadyTimer to spin a pending prize.
 */
package ru.brironor.bonus;

class ReadyHandler extends ActionListener {
    final DoubleScreen2 screen;
    ReadyHandler(DoubleScreen2 screen, Button button) {
        super(button);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.onReadyTimer(sender);
    }
}
