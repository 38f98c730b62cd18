/*
 * Button listener for the thimble group's own timer; each tick calls onThimbleDone, which stops
 * the timer and notifies the listener.
 */
package ru.brironor.bonus;

class ThimbleTimerHandler extends ActionListener {
    final ThimbleGroup thimbles;
    final DoubleScreen2 screen;
    ThimbleTimerHandler(ThimbleGroup thimbles, Button button, DoubleScreen2 screen) {
        super(button);
        this.thimbles = thimbles;
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        thimbles.onThimbleDone(sender);
    }
}
