/*
 * Gives this game a model type that adds nothing to GameModel3; construction only passes the
 * context on.
 */
package ru.brironor.bonus;

public class DolphinsPearlModel extends GameModel3
{
    public DolphinsPearlModel(GameContext context) {
        super(context);
    }
}
