/*
 * On each pause change, runs the parent's handling first, then passes
 * SizzlingHotPlusInfo.bonusFrames to drawNow.
 */
package ru.brironor.bonus;

public class SizzlingHotMenuPaused extends BaseGameScreen {

    public SizzlingHotMenuPaused(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        this.drawNow(SizzlingHotPlusInfo.bonusFrames);
    }

}
