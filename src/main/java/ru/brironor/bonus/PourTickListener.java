/*
 * Forwards every button action to BaseBoard.onPourTick, so each tick moves one step of the pour.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PourTickListener extends ActionListener {
    final BaseBoard board;

    PourTickListener(BaseBoard board, Button button) {
        super(Objects.requireNonNull(button));
        this.board = board;
    }

    @Override
    public void onAction(Object o) {
        board.onPourTick(o);
    }
}
