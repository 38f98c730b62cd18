/*
 * Forwards every button action to BaseBoard.onEntryDone, which finishes the entry and exit phases
 * of the board.
 */
package ru.brironor.bonus;

import java.util.Objects;

class EntryListener extends ActionListener {
    final BaseBoard board;

    EntryListener(BaseBoard board, Button button) {
        super(Objects.requireNonNull(button));
        this.board = board;
    }

    @Override
    public void onAction(Object o) {
        board.onEntryDone(o);
    }
}
