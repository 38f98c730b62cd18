/*
 * Stop listener on a slot's placeholder animation that passes each stop on to the thimble group's
 * revealWinner.
 */
package ru.brironor.bonus;

class BigThimbleHandler extends StopListener {
    final ThimbleGroup thimbles;
    final DoubleScreen2 screen;
    BigThimbleHandler(ThimbleGroup thimbles, FrameAnimation sprite, DoubleScreen2 screen) {
        super(sprite);
        this.thimbles = thimbles;
        this.screen = screen;
    }
    @Override
    public void onStop(Object sender) {
        thimbles.revealWinner(sender);
    }
}
