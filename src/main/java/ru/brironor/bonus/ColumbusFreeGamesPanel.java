/*
 * Adds nothing to GameModel3; the constructor only passes the context upward.
 */
package ru.brironor.bonus;

public class ColumbusFreeGamesPanel extends GameModel3 {

    public ColumbusFreeGamesPanel(GameContext context) {
        super(context);
    }
}
