/*
 * Passes each table event from the client to CardGame.restoreConfig, which spins on the event's
 * header and then loads the table parameters.
 */
package ru.brironor.main;

import ru.brironor.bonus.EventCallback;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.TableState;

class StateHandler extends EventCallback {
    final CardGame game;

    StateHandler(CardGame param, GameClient parent) {
        super(parent);
        game = param;
    }

    @Override
    public void handle(TableState param) {
        game.restoreConfig(param);
    }
}
