/*
 * Draws the bonus message area for the current mode. It places sprites and number fonts at fixed
 * screen coordinates on every draw call. The constructor loads the free-game sprites and fonts
 * once. draw then picks what to show from mode, using one switch for base play and another while
 * model.isFreeGame holds. prizeAmount is shared state: other screens write it, and the
 * take-or-risk and choose modes fill it from model.totalWin when it is still zero. A mode not
 * listed in the active switch draws nothing here.
 */
package ru.brironor.bonus;

public class BonusMessagePanel extends BaseScreen {
    private Sprite freePlayedImage;
    private NumberDisplay centerText;
    private NumberDisplay rightText;
    private NumberDisplay leftText;

    public BonusMessagePanel(GameContext eventContext) {
        super(eventContext);
        spareImg = new Sprite(eventContext);
        spareImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        bonusInfoImg = new Sprite(eventContext);
        bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg2 = new Sprite(eventContext);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        nextFreeImg = new Sprite(eventContext);
        nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        multImg = new Sprite(eventContext);
        multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        freePlayedImage = new Sprite(eventContext);
        freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        // The inherited fonts get their spacing once here, so every later draw in this panel uses
        // these gaps.
        freePrizeFont.spacing = 26;
        botMesFont.spacing = 11;
        // pressAnim's offset is set only here. The free-begin mode just calls applyOffset, so
        // moving that animation means changing these two values.
        pressAnim.offsetX = 260.0f;
        pressAnim.offsetY = 560.0f;
        pressAnim.setLayer(24);
        centerText = new NumberDisplay(eventContext, 14);
        centerText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        centerText.alignment = Alignment.alCenter;
        // rightText and leftText share one font and are built the same way; only their alignment
        // differs. A right-aligned number ends at its x, and a left-aligned one starts there.
        rightText = new NumberDisplay(eventContext, -1);
        rightText.drawText("Fonts\\DoubleToWin.bmp", false);
        rightText.alignment = Alignment.alRight;
        leftText = new NumberDisplay(eventContext, -1);
        leftText.drawText("Fonts\\DoubleToWin.bmp", false);
        leftText.alignment = Alignment.alLeft;
    }

    @Override
    public void draw() {

        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition(260.0f, 556.0f);
                    break;
                case bmTakeOrRisk:
                    creditsWonImg.setPosition(310.0f, 522.0f);
                    // A zero prize is taken as unset and replaced by the model total, so the value
                    // shown is model.totalWin unless another screen wrote a non-zero prizeAmount
                    // first.
                    if (prizeAmount == 0) {
                        prizeAmount = model.totalWin;
                    }
                    rightText.drawNumber(278.0f, 526.0f, prizeAmount, -1, -1);
                    gambleUpImg.setPosition(260.0f, 556.0f);
                    break;
                case bmChooseROrB:
                    if (prizeAmount == 0) {
                        prizeAmount = model.totalWin;
                    }
                    doubleWinImg.setPosition(350.0f, 530.0f);
                    // Alignment is set right before the draw so the number starts at x 417, just
                    // after doubleWinImg at x 350.
                    leftText.alignment = Alignment.alLeft;
                    leftText.drawNumber(417.0f, 530.0f, prizeAmount, -1, -1);
                    chooseImg.setPosition(240.0f, 556.0f);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 260.0f;
                    attendantAnim.offsetY = 556.0f;
                    attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(310.0f, 522.0f);
                    rightText.drawNumber(278.0f, 526.0f, prizeAmount, -1, -1);
                    break;
                case bmShowFreePrize:
                    spareImg.setPosition(160.0f, 108.0f);
                    spareImg2.setPosition(278.0f, 246.0f);
                    freePrizeFont.drawNumber(290.0f, 308.0f, prizeAmount, -1, -1);
                    freePrizeFont.alignment = Alignment.alCenter;
                    // multImg follows the prize number: cursorX is read after the first draw, so a
                    // wider number pushes the sprite further right, 10 pixels past its end.
                    multImg.setPosition(freePrizeFont.cursorX + 10.0f, 306.0f);
                    // This draw uses the centre alignment set just above. The very first prize
                    // draw uses whatever alignment freePrizeFont had before.
                    freePrizeFont.drawNumber(198.0f, 358.0f, model.multiplierBase, -1, -1);
                    // freePlayedImage follows the second number in the same way, 10 pixels past
                    // where its digits end.
                    freePlayedImage.setPosition(freePrizeFont.cursorX + 10.0f, 356.0f);
                    break;
            }
        } else {
            switch (mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    // The spinning branch below leaves centerText right-aligned, so centre
                    // alignment is restored each time one of these modes is drawn.
                    centerText.alignment = Alignment.alCenter;
                    if (model.isSpinning) {
                        this.freeGameOfImg.setPosition(257.0f, 565.0f);
                        // The left count is multiplierBase minus lineCount: with 10 and 3 it draws
                        // 7, then 10 right-aligned so it ends at x 525.
                        int played = model.multiplierBase - model.lineCount;
                        centerText.drawNumber(443.0f, 565.0f, played, -1, -1);
                        centerText.alignment = Alignment.alRight;
                        centerText.drawNumber(525.0f, 565.0f, model.multiplierBase, -1, -1);

                    } else {
                        // extraImg may be null, and the remaining count is drawn either way.
                        if (extraImg != null) {
                            extraImg.setPosition(100.0f, 455.0f);
                        }
                        int remaining = model.lineCount;
                        centerText.alignment = Alignment.alCenter;
                        centerText.drawNumber(270.0f, 454.0f, remaining, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(310.0f, 522.0f);
                    rightText.drawNumber(278.0f, 526.0f, prizeAmount, -1, -1);
                    break;
                case bmShowFreeBegin:
                    spareImg.setPosition(160.0f, 108.0f);
                    // showPrize selects the "more games" sprite. Otherwise the begin sprite and
                    // its animation are shown.
                    if (showPrize) {
                        nextFreeImg.setPosition(300.0f, 296.0f);
                    } else {
                        bonusInfoImg.setPosition(182.0f, 286.0f);
                        pressAnim.applyOffset();
                    }
                    break;
                case bmMultOnFree:
                    multOnFreeImg.setPosition(15.0f, 445.0f);
                    break;
            }
        }
    }
}
