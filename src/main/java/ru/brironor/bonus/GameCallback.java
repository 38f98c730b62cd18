package ru.brironor.bonus;

/**
 * Event handler endpoint
 */
public abstract class GameCallback {
    /**
     * The model this callback was created for; subclasses may read it.
     */
    final GameModel2 model;

    public GameCallback(GameModel2 t_model) {
        model = t_model;
    }

    /**
     * Called from model on state read
     * @param data the model that read the state
     */
    abstract public void onEvent(Object data);
}
