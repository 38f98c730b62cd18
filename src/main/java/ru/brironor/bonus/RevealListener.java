/*
 * Routes the model's onSpin callback to BaseBoard.revealPick; BaseBoard.onPause installs it and
 * startExit clears it.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.ActionCallback;

class RevealListener extends ActionCallback {
    final BaseBoard board;

    RevealListener(BaseBoard board, GameModel3 model) {
        super(Objects.requireNonNull(model));
        this.board = board;
    }

    @Override
    public void onAction(Object o) {
        board.revealPick(o);
    }
}
