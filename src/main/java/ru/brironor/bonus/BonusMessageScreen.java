/*
 * Screen over the shared board that, after the base pause handling, redraws the bonus button set.
 */
package ru.brironor.bonus;

public class BonusMessageScreen extends BaseBoard {
    public BonusMessageScreen(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        drawNow(BoardConfig.bonusButtons);
    }
}
