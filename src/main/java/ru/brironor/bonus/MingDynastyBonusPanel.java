package ru.brironor.bonus;

public class MingDynastyBonusPanel extends BaseGameScreen {
    public MingDynastyBonusPanel(GameContext context, GameModel3 model) {
        super(context, model);
    }

    /**
     * After the base pause handling, redraws at once using UnicornMagicRecord.featureHitAreas.
     */
    @Override
    public void onPause(boolean enabled) {
        super.onPause(enabled);
        this.drawNow(UnicornMagicRecord.featureHitAreas);
    }
}
