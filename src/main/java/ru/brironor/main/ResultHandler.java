/*
 * Sends each response envelope from the client to CardGame.handleRoundResult, which replays the
 * header's packet type through the bonus helper, spins and fires onSpinDone.
 */
package ru.brironor.main;

import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.ResponseCallback;
import ru.brironor.bonus.ResponseEnvelope;

class ResultHandler extends ResponseCallback {
    final CardGame game;

    ResultHandler(CardGame param, GameClient parent) {
        super(parent);
        game = param;
    }

    @Override
    public void handle(ResponseEnvelope param) {
        game.handleRoundResult(param);
    }
}
