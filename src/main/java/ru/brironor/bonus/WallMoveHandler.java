/*
 * Button listener that forwards wallTimer ticks to moveWall, which slides the wall image up.
 */
package ru.brironor.bonus;

class WallMoveHandler extends ActionListener {
    final DoubleScreen2 screen;
    WallMoveHandler(DoubleScreen2 screen, Button button) {
        super(button);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.moveWall(sender);
    }
}
