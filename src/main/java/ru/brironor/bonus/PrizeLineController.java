package ru.brironor.bonus;

/**
 * Draws the bottom panel and free-game overlays for the current mode. Base games and free games
 * have separate mode switches, and a mode not listed in the active switch draws nothing.
 */
public class PrizeLineController extends BaseScreen
{
    private Sprite freePlayedImage;
    private NumberDisplay specFont;
    private NumberDisplay doubleWinFont;
    private NumberDisplay doubleLeftFont;
    
    /**
     * Images and fonts are loaded once here. Every image field except freePlayedImage is
     * inherited.
     */
    public PrizeLineController(GameContext context) {
        super(context);
        freeInfoImage = new Sprite(context);
        freeInfoImage.load("Graphics\\FreeGame\\FreeInfo.bmp");
        freeBeginImage = new Sprite(context);
        freeBeginImage.load("Graphics\\FreeGame\\FreeBegin.bmp");
        freeEndImage = new Sprite(context);
        freeEndImage.load("Graphics\\FreeGame\\FreeEnd.bmp");
        freeMoreImage = new Sprite(context);
        freeMoreImage.load("Graphics\\FreeGame\\FreeMore.bmp");
        freeEndCreditsImage = new Sprite(context);
        freeEndCreditsImage.load("Graphics\\FreeGame\\FreeEndCredits.bmp");
        freePlayedImage = new Sprite(context);
        freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        prizeDisplay.spacing = 26;
        countDisplay.spacing = 11;
        prizeSprite.posX = 260.0F;
        prizeSprite.posY = 560.0F;
        prizeSprite.setSpeed(24);
        specFont = new NumberDisplay(context, 14);
        specFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        specFont.alignment = TextAlign.alCenter;
        doubleWinFont = new NumberDisplay(context, -1);
        doubleWinFont.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleWinFont.alignment = TextAlign.alRight;
        doubleLeftFont = new NumberDisplay(context, -1);
        doubleLeftFont.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleLeftFont.alignment = TextAlign.alLeft;
    }

    @Override
    public void draw() {
        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    infoSprite.drawAt(260.0F, 556.0F);
                    return;
                case bmTakeOrRisk:
                    riskSprite.drawAt(310.0F, 522.0F);

                    // Zero counts as not yet set and is replaced by winTotal, so a real zero win
                    // also shows winTotal.
                    if (displayedWin == 0)
                        displayedWin = model.winTotal;

                    doubleWinFont.drawNumber(278.0F, 526.0F, displayedWin, -1, -1);
                    riskButtonSprite.drawAt(260.0F, 556.0F);
                    break;
                case bmChooseROrB:
                    if (displayedWin == 0)
                        displayedWin = model.winTotal;

                    chooseSprite.drawAt(350.0F, 530.0F);

                    doubleLeftFont.alignment = TextAlign.alLeft;
                    doubleLeftFont.drawNumber(417.0F, 530.0F, displayedWin, -1, -1);
                    chooseButtonSprite.drawAt(240.0F, 556.0F);
                    return;
                case bmCallAttendant:
                    attendantSprite.posX = 260.0F;
                    attendantSprite.posY = 556.0F;
                    attendantSprite.render();
                    break;
                case bmPrizeLine:
                    riskSprite.drawAt(310.0F, 522.0F);
                    doubleWinFont.drawNumber(278.0F, 526.0F, displayedWin, -1, -1);
                    return;
                case bmShowFreePrize:
                    freeInfoImage.drawAt(160.0F, 108.0F);
                    freeEndImage.drawAt(278.0F, 246.0F);
                    prizeDisplay.drawNumber(290.0F, 308.0F, winAmount, -1, -1);
                    prizeDisplay.align = TextAlign.alCenter;
                    // Each image sits 10 units past endX of the number drawn just before it.
                    freeEndCreditsImage.drawAt(10.0F + prizeDisplay.endX, 306.0F);
                    prizeDisplay.drawNumber(198.0F, 358.0F, model.freeSession.gamesPlayed, -1, -1);
                    freePlayedImage.drawAt(10.0F + prizeDisplay.endX, 356.0F);
                    return;
            }

        } else {
            switch (mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    // Alignment is set before each number because drawing the total switches
                    // specFont to alRight.
                    specFont.alignment = TextAlign.alCenter;
                    if (model.isSpinning) {
                        this.bonusBadge.drawAt(257.0F, 565.0F);
                        // Spins left: 15 total with 4 played shows 11.
                        int i = model.freeSpinsTotal - model.freeSpinsPlayed;
                        specFont.drawNumber(443.0F, 565.0F, i, -1, -1);
                        specFont.alignment = TextAlign.alRight;
                        specFont.drawNumber(525.0F, 565.0F, model.freeSpinsTotal, -1, -1);
                    } else {
                        if (bonusSprite != null) {
                            bonusSprite.drawAt(100.0F, 455.0F);
                        }

                        int played = model.freeSpinsPlayed;
                        specFont.alignment = TextAlign.alCenter;
                        specFont.drawNumber(270.0F, 454.0F, played, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    riskSprite.drawAt(310.0F, 522.0F);
                    doubleWinFont.drawNumber(278.0F, 526.0F, displayedWin, -1, -1);
                    return;
                case bmShowFreeBegin:
                    freeInfoImage.drawAt(160.0F, 108.0F);
                    // When doubled, FreeMore is shown instead of FreeBegin and its prize
                    // animation.
                    if (doubled) {
                        freeMoreImage.drawAt(300.0F, 296.0F);
                    } else {
                        freeBeginImage.drawAt(182.0F, 286.0F);
                        prizeSprite.render();
                    }
                    break;
                case bmMultOnFree:
                    multDisplay.drawAt(15.0F, 445.0F);
                    return;
            }
        }

    }
}
