/*
 * Hands each state snapshot from the client to CardGame.restoreAndNotify, which restores the
 * fields, fires the bonus listener and saves the session.
 */
package ru.brironor.main;

import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameState;
import ru.brironor.bonus.GameStateCallback;

class SequenceHandler extends GameStateCallback {
    final CardGame game;

    SequenceHandler(CardGame param, GameClient parent) {
        super(parent);
        game = param;
    }

    @Override
    public void handle(GameState param) {
        game.restoreAndNotify(param);
    }
}
