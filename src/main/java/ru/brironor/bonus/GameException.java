package ru.brironor.bonus;

/**
 * Exception raised by the game engine.
 */
public class GameException extends Exception {

    /** The engine instance that created this exception. */
    final GameRenderer game;

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param game the engine instance creating this exception
     * @param message the detail message
     */
    public GameException(GameRenderer game, String message) {
        // The engine reference is stored without a null check, so it may be null.
        super(message);
        this.game = game;
    }
}
