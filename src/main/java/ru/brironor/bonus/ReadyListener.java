/*
 * Forwards every button action to BaseBoard.onReadyDone, which may pick a random color while the
 * board idles.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ReadyListener extends ActionListener {
    final BaseBoard board;

    ReadyListener(BaseBoard board, Button button) {
        super(Objects.requireNonNull(button));
        this.board = board;
    }

    @Override
    public void onAction(Object o) {
        board.onReadyDone(o);
    }
}
