/*
 * Writes the size straight into the engine reached through GameState.connection, which must
 * already exist.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

/**
 * The layer the game is drawn on; resize sets the size it is laid out for.
 */
public class OverlayRenderer {
    public void resize(int width, int height) {
        GameState.connection.screenWidth = width;
        GameState.connection.screenHeight = height;
    }
}
