/*
 * Adds nothing to GameModel3; it only passes the game context to the base constructor.
 */
package ru.brironor.bonus;

public class BeetleManiaModel extends GameModel3 {

    public BeetleManiaModel(GameContext context) {
        super(context);
    }
}
