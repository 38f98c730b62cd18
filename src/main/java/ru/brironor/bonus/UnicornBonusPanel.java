/*
 * Board panel whose onPause redraws UnicornMagicConfig.prizeHotspots right after the base pause
 * handling. UnicornMagicGame uses it as its attendant screen.
 */
package ru.brironor.bonus;

public class UnicornBonusPanel extends BaseBoard {

    public UnicornBonusPanel(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onPause(boolean enabled) {
        super.onPause(enabled);
        this.drawNow(UnicornMagicConfig.prizeHotspots);
    }
}
