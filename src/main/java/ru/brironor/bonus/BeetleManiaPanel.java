/*
 * After the base pause handling, redraws the board using the default state from
 * BookOfRaFreeGameConfig.
 */
package ru.brironor.bonus;

public class BeetleManiaPanel extends BaseBoard {

    public BeetleManiaPanel(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onPause(boolean b) {
        super.onPause(b);
        drawNow(BookOfRaFreeGameConfig.defaultState);
    }
}
