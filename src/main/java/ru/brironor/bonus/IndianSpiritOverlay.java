/*
 * Board over a GameModel3 that redraws JustJewelsConfig's main-button hit areas after the base
 * pause handling.
 */
package ru.brironor.bonus;

public class IndianSpiritOverlay extends BaseBoard {

    public IndianSpiritOverlay(GameContext game, GameModel3 source) {
        super(game, source);
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        this.drawNow(JustJewelsConfig.mainButtons);
    }
}
