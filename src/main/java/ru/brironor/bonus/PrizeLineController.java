/*
 * Draws mode-dependent messages and free-game panels: the constructor loads panel images and three
 * number fonts, and draw places images and numbers for the current mode. Base games and free games
 * use separate mode switches, so one mode can look different, or show nothing, depending on
 * model.isFreeGame. Modes a switch does not list draw nothing. prizeAmount is read in several
 * modes and, in two base-game modes, taken from model.totalWin when it is zero.
 */
package ru.brironor.bonus;

public class PrizeLineController extends BaseScreen
{
    /**
     * specFont draws only in free games; doubleWinFont and doubleLeftFont share DoubleToWin.bmp
     * but are right- and left-aligned.
     */
    private Sprite freePlayedImage;
    private NumberDisplay specFont;
    private NumberDisplay doubleWinFont;
    private NumberDisplay doubleLeftFont;
    
    public PrizeLineController(GameContext context) {
        // Background files are set on inherited sprite fields; the press animation is placed at
        // 260, 560 on layer 24.
        super(context);
        spareImg = new Sprite(context);
        spareImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        bonusInfoImg = new Sprite(context);
        bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg2 = new Sprite(context);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        nextFreeImg = new Sprite(context);
        nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        multImg = new Sprite(context);
        multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        freePlayedImage = new Sprite(context);
        freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        freePrizeFont.spacing = 26;
        botMesFont.spacing = 11;
        pressAnim.offsetX = 260.0F;
        pressAnim.offsetY = 560.0F;
        pressAnim.setLayer(24);
        specFont = new NumberDisplay(context, 14);
        specFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        specFont.alignment = Alignment.alCenter;
        doubleWinFont = new NumberDisplay(context, -1);
        doubleWinFont.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleWinFont.alignment = Alignment.alRight;
        doubleLeftFont = new NumberDisplay(context, -1);
        doubleLeftFont.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleLeftFont.alignment = Alignment.alLeft;
    }

    /**
     * Nothing follows either switch, so return and break end the method alike; code added after a
     * switch would run only for cases that break.
     */
    @Override
    public void draw() {
        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition(260.0F, 556.0F);
                    return;
                case bmTakeOrRisk:
                    creditsWonImg.setPosition(310.0F, 522.0F);

                    // Storing totalWin into prizeAmount keeps it for later frames, so once
                    // non-zero the value no longer tracks totalWin.
                    if (prizeAmount == 0)
                        prizeAmount = model.totalWin;

                    doubleWinFont.drawNumber(278.0F, 526.0F, prizeAmount, -1, -1);
                    gambleUpImg.setPosition(260.0F, 556.0F);
                    break;
                case bmChooseROrB:
                    if (prizeAmount == 0)
                        prizeAmount = model.totalWin;

                    doubleWinImg.setPosition(350.0F, 530.0F);

                    doubleLeftFont.alignment = Alignment.alLeft;
                    doubleLeftFont.drawNumber(417.0F, 530.0F, prizeAmount, -1, -1);
                    chooseImg.setPosition(240.0F, 556.0F);
                    return;
                case bmCallAttendant:
                    attendantAnim.offsetX = 260.0F;
                    attendantAnim.offsetY = 556.0F;
                    attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(310.0F, 522.0F);
                    doubleWinFont.drawNumber(278.0F, 526.0F, prizeAmount, -1, -1);
                    return;
                case bmShowFreePrize:
                    spareImg.setPosition(160.0F, 108.0F);
                    spareImg2.setPosition(278.0F, 246.0F);
                    freePrizeFont.drawNumber(290.0F, 308.0F, prizeAmount, -1, -1);
                    // This alignment stays on freePrizeFont, so it applies to the multiplierBase
                    // number below and to the prize number on every later frame.
                    freePrizeFont.alignment = Alignment.alCenter;
                    // Each image sits 10 units past cursorX of the number drawn just before it.
                    multImg.setPosition(10.0F + freePrizeFont.cursorX, 306.0F);
                    freePrizeFont.drawNumber(198.0F, 358.0F, model.multiplierBase, -1, -1);
                    freePlayedImage.setPosition(10.0F + freePrizeFont.cursorX, 356.0F);
                    return;
            }

        } else {
            switch (mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    specFont.alignment = Alignment.alCenter;
                    // While spinning, multiplierBase - lineCount is drawn centred at 443 and
                    // multiplierBase right-aligned at 525; values 15 and 4 show 11 and 15.
                    if (model.isSpinning) {
                        this.freeGameOfImg.setPosition(257.0F, 565.0F);
                        int i = model.multiplierBase - model.lineCount;
                        specFont.drawNumber(443.0F, 565.0F, i, -1, -1);
                        specFont.alignment = Alignment.alRight;
                        specFont.drawNumber(525.0F, 565.0F, model.multiplierBase, -1, -1);
                    } else {
                        if (extraImg != null) {
                            extraImg.setPosition(100.0F, 455.0F);
                        }

                        int played = model.lineCount;
                        specFont.alignment = Alignment.alCenter;
                        specFont.drawNumber(270.0F, 454.0F, played, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(310.0F, 522.0F);
                    doubleWinFont.drawNumber(278.0F, 526.0F, prizeAmount, -1, -1);
                    return;
                case bmShowFreeBegin:
                    spareImg.setPosition(160.0F, 108.0F);
                    // showPrize swaps the begin panel and press animation for the FreeMore image.
                    if (showPrize) {
                        nextFreeImg.setPosition(300.0F, 296.0F);
                    } else {
                        bonusInfoImg.setPosition(182.0F, 286.0F);
                        pressAnim.applyOffset();
                    }
                    break;
                case bmMultOnFree:
                    multOnFreeImg.setPosition(15.0F, 445.0F);
                    return;
            }
        }

    }
}
