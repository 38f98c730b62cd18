/*
 * A board whose pause handling, after the base logic, redraws BeetleManiaConfig.freeBonusButtons.
 */
package ru.brironor.bonus;

public class GameController extends BaseBoard {


    public GameController(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onPause(boolean pause) {
        super.onPause(pause);
        drawNow(BeetleManiaConfig.freeBonusButtons);
    }


}
