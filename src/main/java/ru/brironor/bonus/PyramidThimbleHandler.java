/*
 * Stop listener for a slot's row 2 animation; when it stops, the thimble group's revealWinner
 * runs.
 */
package ru.brironor.bonus;

class PyramidThimbleHandler extends StopListener {
    final ThimbleGroup thimbles;
    final DoubleScreen2 screen;
    PyramidThimbleHandler(ThimbleGroup thimbles, FrameAnimation sprite, DoubleScreen2 screen) {
        super(sprite);
        this.thimbles = thimbles;
        this.screen = screen;
    }
    @Override
    public void onStop(Object sender) {
        thimbles.revealWinner(sender);
    }
}
