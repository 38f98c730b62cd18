/*
 * Forwards every action of the auto button to BaseBoard.onAutoDone on the board it was built with.
 */
package ru.brironor.bonus;

import java.util.Objects;

class AutoListener extends ActionListener {
    final BaseBoard board;

    AutoListener(BaseBoard board, Button button) {
        super(Objects.requireNonNull(button));
        this.board = board;
    }

    @Override
    public void onAction(Object o) {
        board.onAutoDone(o);
    }
}
