/*
 * Adds nothing to GameModel3 and only passes the context on to it.
 */
package ru.brironor.bonus;

public class SilverFoxModel extends GameModel3 {
    public SilverFoxModel(GameContext context) {
        super(context);
    }
}
