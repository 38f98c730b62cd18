/*
 * Stop listener for a slot's row 0 animation; when it stops, the thimble group's revealWinner
 * runs.
 */
package ru.brironor.bonus;

class ZeroThimbleHandler extends StopListener {
    final ThimbleGroup thimbles;
    final DoubleScreen2 screen;
    ZeroThimbleHandler(ThimbleGroup thimbles, FrameAnimation sprite, DoubleScreen2 screen) {
        super(sprite);
        this.thimbles = thimbles;
        this.screen = screen;
    }
    @Override
    public void onStop(Object sender) {
        thimbles.revealWinner(sender);
    }
}
