/*
 * Model subclass that adds nothing and passes its context to GameModel3.
 */
package ru.brironor.bonus;

public class GameModel4 extends GameModel3 {

    public GameModel4(GameContext context) {
        super(context);
    }
}
