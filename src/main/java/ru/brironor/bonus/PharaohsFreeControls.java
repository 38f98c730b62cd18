/*
 * Controls board for Pharaohs Gold II: on each pause change it runs the base handling, then draws
 * PharaohsGoldIIConfig's freePrizeSprites.
 */
package ru.brironor.bonus;

public class PharaohsFreeControls extends BaseBoard {
    public PharaohsFreeControls(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onPause(boolean value) {
        super.onPause(value);

        drawNow(PharaohsGoldIIConfig.freePrizeSprites);
    }
}
