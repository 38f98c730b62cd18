/*
 * Board that, after the base pause handling, draws the bonus hit areas listed in
 * BananasEntry.hitsBonus.
 */
package ru.brironor.bonus;

public class BananasBoard extends BaseBoard {
    public BananasBoard(GameContext paramEntityScene, GameModel3 paramGameModel) {
        super(paramEntityScene, paramGameModel);
    }

    @Override
    public void onPause(boolean paramBoolean) {
        super.onPause(paramBoolean);
        drawNow(BananasEntry.hitsBonus);
    }
}
