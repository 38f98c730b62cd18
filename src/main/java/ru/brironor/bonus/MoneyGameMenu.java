/*
 * A menu screen whose onPause, after the parent's handling, redraws using
 * MoneyGamePlusSettings.bonusHotspots.
 */
package ru.brironor.bonus;

public class MoneyGameMenu extends BaseGameScreen {
    public MoneyGameMenu(GameContext context,GameModel3 aowner)
    {
       super(context,aowner);
    }
    @Override
    public void onPause(boolean enabled) {
    	super.onPause(enabled);
        drawNow((MoneyGamePlusSettings.bonusHotspots));
    }
 
}
