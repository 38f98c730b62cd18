/*
 * Action callback bound to the model that hands each action, with its sender, to the board's
 * lockAndRefresh.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;

class BoardStartCallback extends ActionCallback {
    final BaseBoard board;

    BoardStartCallback(BaseBoard board, GameModel3 screen) {
        super(screen);
        this.board = board;
    }

    @Override
    public void onAction(Object sender) {
        board.lockAndRefresh(sender);
    }
}
