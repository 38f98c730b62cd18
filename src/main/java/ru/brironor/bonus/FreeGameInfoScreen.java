/*
 * Positions the sprites and draws the numbers of one bottom panel on each draw call, choosing what
 * to show first by the model's free-game flag and then by the current mode. The constructor loads
 * five images, sets font spacings and sets up two number displays that draw relies on. Image
 * fields assigned through this but not declared here come from the parent screen. State carries
 * over between calls: prizeAmount, and the alignment of each number display, stay as the last case
 * left them.
 */
package ru.brironor.bonus;

/**
 * Bottom panel for free games and double-up. What it shows depends on model.isFreeGame and the
 * current mode.
 */
public class FreeGameInfoScreen extends BaseScreen {
    /**
     * Used only in bmShowFreePrize, where it is placed just after the second number drawn there.
     */
    private Sprite freePlayedImage;
    /**
     * Draws the counts in the free-game branch of draw.
     */
    private NumberDisplay freeCountText;

    public FreeGameInfoScreen(GameContext context) {
        super(context);
        this.bonusInfoImg = new Sprite(context);
        this.bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.spareImg = new Sprite(context);
        this.spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.spareImg2 = new Sprite(context);
        this.spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.multImg = new Sprite(context);
        this.multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.freePlayedImage = new Sprite(context);
        this.freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        // These fonts are inherited; only their spacing is changed here.
        this.creditsWonFont.spacing = 26;
        this.botMesFont.spacing = 11;
        // pressAnim is positioned once, here; draw only calls applyOffset on it, in
        // bmShowFreeBegin.
        this.pressAnim.offsetX = 260.0F;
        this.pressAnim.offsetY = 560.0F;
        this.pressAnim.setLayer(24);
        // Both displays get their font file and a starting alignment now, but draw sets the
        // alignment again in most cases that use them.
        this.freeCountText = new NumberDisplay(context, 14);
        this.freeCountText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        this.freeCountText.alignment = Alignment.alCenter;
        this.linePaysFont = new NumberDisplay(context, -1);
        this.linePaysFont.drawText("Fonts\\DoubleToWin.bmp", false);
        this.linePaysFont.alignment = Alignment.alRight;
    }

    @Override
    public void draw() {
        if (!this.model.isFreeGame) {
            // Outside free games, default sits before bmShowFreePrize; as the last case,
            // bmShowFreePrize ends the switch without a break.
            switch (this.mode) {
                case bmInfo:
                    this.placeBetImg.setPosition(260.0F, 556.0F);
                    break;
                case bmTakeOrRisk:
                    this.creditsWonImg.setPosition(310.0F, 522.0F);
                    this.gambleUpImg.setPosition(260.0F, 556.0F);
                    break;
                case bmChooseROrB:
                    // The prize is copied only while prizeAmount is 0, so a nonzero value sticks
                    // across draws; a zero prize is read again on each draw.
                    if (this.prizeAmount == 0) {
                        this.prizeAmount = this.model.totalWin;
                    }

                    this.doubleWinImg.setPosition(350.0F, 530.0F);
                    // bmPrizeLine sets it back to right before drawing.
                    this.linePaysFont.alignment = Alignment.alLeft;
                    this.linePaysFont.drawNumber(420.0F, 530.0F, this.prizeAmount, -1, -1);
                    this.chooseImg.setPosition(240.0F, 556.0F);
                    break;
                case bmCallAttendant:
                    // The offset is written again and applied on every draw in this mode.
                    this.attendantAnim.offsetX = 260.0F;
                    this.attendantAnim.offsetY = 556.0F;
                    this.attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    this.creditsWonImg.setPosition(310.0F, 522.0F);
                    this.linePaysFont.alignment = Alignment.alRight;
                    this.linePaysFont.drawNumber(278.0F, 526.0F, this.prizeAmount, -1, -1);
                    break;
                case bmDoubleComplete:
                    this.gambleCompletedImg.setPosition(39.0F, 459.0F);
                    break;
                default:
                    break;
                case bmShowFreePrize:
                    this.bonusInfoImg.setPosition(140.0F, 168.0F);
                    this.spareImg2.setPosition(278.0F, 216.0F);
                    // This first number uses whatever alignment creditsWonFont already had. The
                    // centering set next carries over to the count and to later draws.
                    this.creditsWonFont.drawNumber(290.0F, 278.0F, this.prizeAmount, -1, -1);
                    this.creditsWonFont.alignment = Alignment.alCenter;
                    // cursorX is read right after the number is drawn, so the image follows the
                    // number with a 10-pixel gap: a number ending at x 350 puts the image at 360.
                    this.multImg.setPosition(this.creditsWonFont.cursorX + 10.0F, 276.0F);
                    this.creditsWonFont.drawNumber(198.0F, 332.0F, this.model.multiplierBase, -1, -1);
                    // The same rule places this image after the multiplierBase number.
                    this.freePlayedImage.setPosition(this.creditsWonFont.cursorX + 10.0F, 330.0F);
            }
        } else {
            // In free games the first three modes share one block, which falls through into
            // default and stops there.
            switch (this.mode) {
                case bmBonusInfo:
                case bmInfo:
                case bmNextFreeGame:
                    this.freeCountText.alignment = Alignment.alCenter;
                    // While spinning, two numbers are shown. The first is multiplierBase minus
                    // lineCount, centered at 443: for example 10 and 3 give 7. The second is
                    // multiplierBase, right-aligned at 525.
                    if (this.model.isSpinning) {
                        this.freeGameOfImg.setPosition(257.0F, 565.0F);
                        int num = this.model.multiplierBase - this.model.lineCount;
                        this.freeCountText.drawNumber(443.0F, 565.0F, num, -1, -1);
                        // Right alignment is left in place; the block's first line sets center
                        // again on the next draw.
                        this.freeCountText.alignment = Alignment.alRight;
                        this.freeCountText.drawNumber(525.0F, 565.0F, this.model.multiplierBase, -1, -1);
                    } else {
                        // extraImg may be null; the played count is drawn either way.
                        if (this.extraImg != null) {
                            this.extraImg.setPosition(100.0F, 455.0F);
                        }

                        int num = this.model.lineCount;
                        this.freeCountText.alignment = Alignment.alCenter;
                        this.freeCountText.drawNumber(270.0F, 454.0F, num, -1, -1);
                    }
                default:
                    break;
                // Draws the same way as bmPrizeLine outside free games, including setting right
                // alignment first.
                case bmPrizeLine:
                    this.creditsWonImg.setPosition(310.0F, 522.0F);
                    this.linePaysFont.alignment = Alignment.alRight;
                    this.linePaysFont.drawNumber(278.0F, 526.0F, this.prizeAmount, -1, -1);
                    break;
                case bmShowFreeBegin:
                    this.bonusInfoImg.setPosition(140.0F, 168.0F);
                    this.spareImg.setPosition(232.0F, 256.0F);
                    // pressAnim appears only while showPrize is false, at the offset set in the
                    // constructor.
                    if (!this.showPrize) {
                        this.pressAnim.applyOffset();
                    }
                    break;
                case bmMultOnFree:
                    this.multOnFreeImg.setPosition(15.0F, 445.0F);
            }
        }

    }
}
