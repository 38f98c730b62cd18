/*
 * Bonus board that, after the base pause handling, redraws the SizzlingHotInfo.bonusFrames areas.
 */
package ru.brironor.bonus;

public class SilverFoxBonusHud extends BaseBoard {
    public SilverFoxBonusHud(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        this.drawNow(SizzlingHotInfo.bonusFrames);
    }
}
