package ru.brironor.bonus;

/**
 * Draws the message strip for the bonus and free-game flow. The inFreeGame flag picks one of two
 * mode tables, so the same mode can be drawn differently in each. A mode not listed in the active
 * table draws nothing.
 */
public class BonusMessagePanel extends BaseScreen {
    private Sprite freePlayedImage;
    private NumberDisplay centerText;
    private NumberDisplay rightText;
    private NumberDisplay leftText;

    public BonusMessagePanel(GameContext eventContext) {
        super(eventContext);
        infoSprite = new Sprite(eventContext);
        infoSprite.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        beginSprite = new Sprite(eventContext);
        beginSprite.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        endSprite = new Sprite(eventContext);
        endSprite.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        moreSprite = new Sprite(eventContext);
        moreSprite.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        endCreditsSprite = new Sprite(eventContext);
        endCreditsSprite.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        freePlayedImage = new Sprite(eventContext);
        freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        prizeText.spacing = 26;
        winText.spacing = 11;
        beginAnimation.offsetX = 260.0f;
        beginAnimation.offsetY = 560.0f;
        beginAnimation.setLayer(24);
        centerText = new NumberDisplay(eventContext, 14);
        centerText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        centerText.alignment = Alignment.alCenter;
        rightText = new NumberDisplay(eventContext, -1);
        rightText.drawText("Fonts\\DoubleToWin.bmp", false);
        rightText.alignment = Alignment.alRight;
        leftText = new NumberDisplay(eventContext, -1);
        leftText.drawText("Fonts\\DoubleToWin.bmp", false);
        leftText.alignment = Alignment.alLeft;
    }

    @Override
    public void draw() {

        if (!model.inFreeGame) {
            switch (mode) {
                case bmInfo:
                    bonusInfoSprite.setPosition(260.0f, 556.0f);
                    break;
                case bmTakeOrRisk:
                    takeOrRiskSprite.setPosition(310.0f, 522.0f);
                    // Zero means "not filled yet", so the first draw loads the round's total win.
                    // A real win of 0 is read from the model again on every frame.
                    if (displayValue == 0) {
                        displayValue = model.totalWin;
                    }
                    rightText.drawNumber(278.0f, 526.0f, displayValue, -1, -1);
                    takeButtonSprite.setPosition(260.0f, 556.0f);
                    break;
                case bmChooseROrB:
                    if (displayValue == 0) {
                        displayValue = model.totalWin;
                    }
                    chooseSprite.setPosition(350.0f, 530.0f);
                    // Alignment is a field on the shared display, so it is set again before every
                    // draw in this mode.
                    leftText.alignment = Alignment.alLeft;
                    leftText.drawNumber(417.0f, 530.0f, displayValue, -1, -1);
                    chooseButtonSprite.setPosition(240.0f, 556.0f);
                    break;
                case bmCallAttendant:
                    attendantAnimation.offsetX = 260.0f;
                    attendantAnimation.offsetY = 556.0f;
                    attendantAnimation.applyOffset();
                    break;
                case bmPrizeLine:
                    takeOrRiskSprite.setPosition(310.0f, 522.0f);
                    rightText.drawNumber(278.0f, 526.0f, displayValue, -1, -1);
                    break;
                case bmShowFreePrize:
                    infoSprite.setPosition(160.0f, 108.0f);
                    endSprite.setPosition(278.0f, 246.0f);
                    prizeText.drawNumber(290.0f, 308.0f, prizeAmount, -1, -1);
                    prizeText.alignment = Alignment.alCenter;
                    // cursorX is where the last drawNumber stopped. The sprite therefore sits 10
                    // px after the final digit and moves with the number's length.
                    endCreditsSprite.setPosition(prizeText.cursorX + 10.0f, 306.0f);
                    // This draw uses the centre alignment set just above. The very first prize
                    // draw uses whatever alignment prizeText had before.
                    prizeText.drawNumber(198.0f, 358.0f, model.freePrize.multiplier, -1, -1);
                    freePlayedImage.setPosition(prizeText.cursorX + 10.0f, 356.0f);
                    break;
            }
        } else {
            switch (mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    centerText.alignment = Alignment.alCenter;
                    if (model.showTotals) {
                        this.freeInfoSprite.setPosition(257.0f, 565.0f);
                        // Games played, for example 10 total and 3 remaining draws "7" centred at
                        // 443 and "10" right-aligned ending at 525.
                        int played = model.freeGamesTotal - model.freeRemaining;
                        centerText.drawNumber(443.0f, 565.0f, played, -1, -1);
                        // This switches to right alignment for the total only. Line 89 switches
                        // back to centre before the next frame.
                        centerText.alignment = Alignment.alRight;
                        centerText.drawNumber(525.0f, 565.0f, model.freeGamesTotal, -1, -1);

                    } else {
                        // sideRenderable may be null, and the remaining count is drawn either way.
                        if (sideRenderable != null) {
                            sideRenderable.setPosition(100.0f, 455.0f);
                        }
                        int remaining = model.freeRemaining;
                        centerText.alignment = Alignment.alCenter;
                        centerText.drawNumber(270.0f, 454.0f, remaining, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    takeOrRiskSprite.setPosition(310.0f, 522.0f);
                    rightText.drawNumber(278.0f, 526.0f, displayValue, -1, -1);
                    break;
                case bmShowFreeBegin:
                    infoSprite.setPosition(160.0f, 108.0f);
                    // endCredits selects the "more games" sprite. Otherwise the begin sprite and
                    // its animation are shown.
                    if (endCredits) {
                        moreSprite.setPosition(300.0f, 296.0f);
                    } else {
                        beginSprite.setPosition(182.0f, 286.0f);
                        beginAnimation.applyOffset();
                    }
                    break;
                case bmMultOnFree:
                    multSprite.setPosition(15.0f, 445.0f);
                    break;
            }
        }
    }
}
