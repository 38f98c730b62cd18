package ru.brironor.bonus;

/**
 * Draws overlays for the normal and free-game phases; model.freeGame decides which set of modes is
 * drawn.
 */
public class FreeGameIntroScreen extends BaseScreen {
    public FreeGameIntroScreen(GameContext gameContext) {
        super(gameContext);
        freeBeginSprite = new Sprite(gameContext);
        freeBeginSprite.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeEndSprite = new Sprite(gameContext);
        freeEndSprite.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        beginAnimation.setSpeed(60);
        prizeFont.charSpacing = 22;
        labelFont.charSpacing = 18;
    }

    @Override
    public void onUpdate() {
        // Outside free games only these modes draw; any other mode draws nothing here.
        if (!model.freeGame) {
            switch (mode) {
                case bmInfo:
                    infoSprite.setPosition(260.0f, 556.0f);
                    break;
                case bmTakeOrRisk:
                    takeOrRiskSprite.setPosition(233.0f, 557.0f);
                    break;
                case bmChooseROrB:
                    chooseSprite.setPosition(233.0f, 557.0f);
                    break;
                case bmCallAttendant:
                    attendantAnimation.posX = 336.0f;
                    attendantAnimation.posY = 480.0f;
                    attendantAnimation.draw();
                    break;
                case bmShowFreePrize:
                    freeEndSprite.setPosition(50.0f, 137.0f);
                    // Alignment is persistent font state, so it is set each time before drawing.
                    prizeFont.alignment = Alignment.alRight;
                    prizeFont.drawNumber(350.0f, 277.0f, prizeAmount, -1, -1);
                    prizeFont.drawNumber(230.0f, 318.0f, model.freeGamesTotal, -1, -1);
                    break;
            }
        } else {
            switch (mode) {
                case bmInfo:
                // These three modes share one drawing branch on purpose.
                case bmNextFreeGame:
                case bmBonusInfo:
                    freeInfoSprite.setPosition(233.0f, 557.0f);
                    // Number of the current free game, shown next to the total
                    int bonusValue = model.freeGamesTotal - model.freeGamesLeft;
                    // With 10 free games total and 7 left, this shows 3 centered at x 430, then 10
                    // left-aligned at x 520.
                    freeCountFont.alignment = Alignment.alCenter;
                    freeCountFont.drawNumber(430.0f, 569.0f, bonusValue, -1, -1);
                    // The font is left in alLeft afterwards, which is why alCenter is set again on
                    // every pass.
                    freeCountFont.alignment = Alignment.alLeft;
                    freeCountFont.drawNumber(520.0f, 569.0f, model.freeGamesTotal, -1, -1);
                    break;
                case bmShowFreeBegin:
                    freeBeginSprite.setPosition(50.0f, 137.0f);
                    beginAnimation.posX = 233.0f;
                    beginAnimation.posY = 557.0f;
                    beginAnimation.draw();
                    break;
            }
        }
    }
}
