/*
 * Plain GameModel3 subclass; ReelGameScreen.initScreen constructs it, passing itself as context.
 */
package ru.brironor.bonus;

public class ReelGameModel extends GameModel3 {
    public ReelGameModel(GameContext context2) {
        super(context2);
    }
}
