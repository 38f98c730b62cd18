/*
 * Forwards the client's integer-pair callback to CardGame.setCredit, using the first value as the
 * new credit and ignoring the second.
 */
package ru.brironor.main;

import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.IntPairCallback;

class PointsHandler extends IntPairCallback {
    final CardGame game;

    PointsHandler(CardGame param, GameClient parent) {
        super(parent);
        game = param;
    }

    @Override
    public void handle(int first, int second) {
        game.setCredit(first);
    }
}
