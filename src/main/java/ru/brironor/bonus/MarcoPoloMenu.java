/*
 * Board whose pause handling runs the base logic and then at once draws the
 * MoneyGameSettings.bonusHotspots hit areas.
 */
package ru.brironor.bonus;

public class MarcoPoloMenu extends BaseBoard {
    public MarcoPoloMenu(GameContext context, GameModel3 gameModel)
    {
        super(context, gameModel);
    }
    
    @Override
    public void onPause(boolean paused)
    {
        super.onPause(paused);
        drawNow(MoneyGameSettings.bonusHotspots);
    }
}
