package ru.brironor.bonus;

/**
 * Bottom message panel. update() draws according to mode and switches layout on model.isFreeGame.
 */
public class SilverFoxMessagePanel extends BaseScreen {
    private Sprite winBackground;
    private Sprite doubleWinImage;
    private NumberDisplay doubleToWinText;
    private NumberDisplay freeWinText;

    /**
     * Creates the panel's own sprites and number fonts. The NumberDisplay argument is passed
     * straight through (15 or 23).
     */
    public SilverFoxMessagePanel(GameContext context) {
        super(context);
        this.layout.spacing = 11;
        freeBeginImage = new Sprite(context);
        freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeBeginImage.x = 140.0F;
        freeBeginImage.y = 176.0F;
        winBackground = new Sprite(context);
        winBackground.setBackground("Graphics\\Double\\winback.bmp");
        winBackground.x = 280.0F;
        winBackground.y = 517.0F;
        doubleWinImage = new Sprite(context);
        doubleWinImage.setBackground("Graphics\\BotMess\\DoubleWin.bmp");
        doubleToWinText = new NumberDisplay(context, 15);
        doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleToWinText.alignment = Alignment.alLeft;
        freeWinText = new NumberDisplay(context, 15);
        freeWinText.drawText("Fonts\\FreeWinFont.bmp", false);
        freeWinText.spacing = 14;
        prizeText = new NumberDisplay(context, 15);
        prizeText.drawText("Fonts\\DoubleToWin.bmp", false);
        prizeText.alignment = Alignment.alRight;
        creditsWonImage = new Sprite(context);
        creditsWonImage.setBackground("Graphics\\BotMess\\CreditsWon.bmp");
        freeEndImage = new Sprite(context);
        freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        freePrizeText = new NumberDisplay(context, 23);
        freePrizeText.drawText("Fonts\\FreePrizeFont.bmp", false);
        freePrizeText.alignment = Alignment.alRight;
        freePrizeText.spacing = 21;
        freeBeginAnim.setLayer(25);
    }

    @Override
    public void update() {
        if (!model.isFreeGame) {
            switch(mode) {
                case bmInfo:
                    infoImage.setPosition(278.0F, 559.0F);
                    break;
                case bmTakeOrRisk:
                    // A zero pending win falls back to model.freeWin, so the amount offered comes
                    // from the free-game total.
                    if (pendingWin == 0) {
                        pendingWin = model.freeWin;
                    }

                    creditsWonImage.setPosition(327.0F, 530.0F);
                    prizeText.drawNumber(300.0F, 530.0F, pendingWin, -1, -1);
                    takeOrRiskImage.setPosition(276.0F, 558.0F);
                    break;
                case bmChooseROrB:
                    if (pendingWin == 0) {
                        pendingWin = model.freeWin;
                    }

                    chooseBanner.setPosition(354.0F, 530.0F);
                    doubleToWinText.alignment = Alignment.alLeft;
                    doubleToWinText.drawNumber(417.0F, 530.0F, pendingWin, -1, -1);
                    chooseFrame.setPosition(235.0F, 558.0F);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 336.0F;
                    attendantAnim.offsetY = 480.0F;
                    attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    creditsWonImage.setPosition(327.0F, 530.0F);
                    prizeText.drawNumber(300.0F, 530.0F, pendingWin, -1, -1);
                    break;
                // Shows the total win and the number of free spins awarded.
                case bmShowFreePrize:
                    freeEndImage.setPosition(140.0F, 176.0F);
                    freePrizeText.alignment = Alignment.alRight;
                    freePrizeText.drawNumber(350.0F, 303.0F, totalWin, -1, -1);
                    freePrizeText.drawNumber(229.0F, 354.0F, model.freeSpinTotal, -1, -1);
            }
        } else {
            int spinCount;
            switch(mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    // Reset to centre on every call. It switches to left only when a bonus win is
                    // shown.
                    prizeText.alignment = Alignment.alCenter;
                    if (model.freeGamesDone) {
                        freeCountImage.setPosition(257.0F, 567.0F);
                        // Remaining spins. For example, 15 awarded and 4 played shows 11, with 15
                        // drawn beside it.
                        spinCount = model.freeSpinTotal - model.freeSpinsPlayed;
                        freeWinText.drawNumber(445.0F, 569.0F, spinCount, -1, -1);
                        // Set after the first number is drawn, so in this call it applies only to
                        // the total. The setting persists into later calls.
                        freeWinText.alignment = Alignment.alRight;
                        freeWinText.drawNumber(530.0F, 569.0F, model.freeSpinTotal, -1, -1);
                        if (model.bonusWin != 0) {
                            prizeText.alignment = Alignment.alLeft;
                            doubleWinImage.setPosition(348.0F, 520.0F);
                            prizeText.drawNumber(410.0F, 519.0F, model.bonusWin, -1, -1);
                        }
                    } else {
                        // The extra sprite is optional and is skipped when absent.
                        if (extraSprite != null) {
                            extraSprite.setPosition(100.0F, 415.0F);
                        }

                        spinCount = model.freeSpinsPlayed;
                        freeWinText.alignment = Alignment.alCenter;
                        freeWinText.drawNumber(45.0F, 567.0F, spinCount, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    creditsWonImage.setPosition(337.0F, 520.0F);
                    prizeText.alignment = Alignment.alRight;
                    prizeText.drawNumber(308.0F, 519.0F, pendingWin, -1, -1);
                    break;
                case bmShowFreeBegin:
                    freeBeginImage.draw();
                    freeBeginAnim.offsetX = 237.0F;
                    freeBeginAnim.offsetY = 564.0F;
                    freeBeginAnim.applyOffset();
                    break;
                case bmMultOnFree:
                    multImage.setPosition(15.0F, 405.0F);
            }
        }

    }
}
