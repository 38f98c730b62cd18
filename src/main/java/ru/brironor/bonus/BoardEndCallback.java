/*
 * Action callback bound to the model that hands each action, with its sender, to the board's
 * unlockAndRefresh.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;

class BoardEndCallback extends ActionCallback {
    final BaseBoard board;

    BoardEndCallback(BaseBoard board, GameModel3 screen) {
        super(screen);
        this.board = board;
    }

    @Override
    public void onAction(Object sender) {
        board.unlockAndRefresh(sender);
    }
}
