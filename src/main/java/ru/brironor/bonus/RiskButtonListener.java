/*
 * Forwards every risk button action to BaseBoard.onRiskTick, which advances the card reveal by one
 * stage.
 */
package ru.brironor.bonus;

import java.util.Objects;

class RiskButtonListener extends ActionListener {
    final BaseBoard board;

    RiskButtonListener(BaseBoard board, Button button) {
        super(Objects.requireNonNull(button));
        this.board = board;
    }

    @Override
    public void onAction(Object o) {
        board.onRiskTick(o);
    }
}
