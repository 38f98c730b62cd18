/*
 * A button panel screen that, once the base has handled pause, redraws
 * MarcoPoloConfig.multiplierButtons at once.
 */
package ru.brironor.bonus;

// Кнопочная панель

public class ControlPanel extends BaseGameScreen {

    public ControlPanel(GameContext gameContext, GameModel3 gameModel3) {
        super(gameContext, gameModel3);
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        drawNow(MarcoPoloConfig.multiplierButtons);
    }
}
