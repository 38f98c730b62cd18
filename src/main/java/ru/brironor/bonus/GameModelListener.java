/*
 * Passes each state the client delivers on to GameModel2.restoreState2, which decodes it and
 * notifies the screen.
 */
package ru.brironor.bonus;

class GameModelListener extends GameStateCallback {
    final GameModel2 model;

    GameModelListener(GameModel2 t_model, GameClient client) {
        super(client);        
        model = t_model;
    }

    @Override
    public void handle(GameState state) {
        model.restoreState2(state);
    }
}
