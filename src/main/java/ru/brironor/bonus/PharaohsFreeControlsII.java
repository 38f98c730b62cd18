/*
 * Controls screen for Pharaohs Gold II+: on each pause change it runs the base handling, then
 * draws PharaohsGoldPlusConfig's freePrizeSprites hit areas.
 */
package ru.brironor.bonus;

public class PharaohsFreeControlsII extends BaseGameScreen {
    public PharaohsFreeControlsII(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onPause(boolean value) {
        super.onPause(value);

        drawNow(PharaohsGoldPlusConfig.freePrizeSprites);
    }
}
