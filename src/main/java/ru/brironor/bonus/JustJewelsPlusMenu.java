/*
 * Menu overlay for Just Jewels+ that redraws JustJewelsPlusConfig.mainButtons right after the base
 * pause handling.
 */
package ru.brironor.bonus;

public class JustJewelsPlusMenu extends BaseGameScreen {

    public JustJewelsPlusMenu(GameContext scene, GameModel3 model) {
        super(scene, model);
    }


    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        drawNow(JustJewelsPlusConfig.mainButtons);
    }
}
