package ru.brironor.bonus;

/**
 * Bottom panel for free games and double-up. What it shows depends on model.freeGame and the
 * current mode.
 */
public class FreeGameInfoScreen extends BaseScreen {
    private Sprite freePlayedImage;
    private NumberDisplay freeCountText;

    public FreeGameInfoScreen(GameContext context) {
        super(context);
        this.freeInfoImage = new Sprite(context);
        this.freeInfoImage.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.freeBeginImage = new Sprite(context);
        this.freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.freeEndImage = new Sprite(context);
        this.freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.freeEndCreditsImage = new Sprite(context);
        this.freeEndCreditsImage.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.freePlayedImage = new Sprite(context);
        this.freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        this.prizeFont.spacing = 26;
        this.messageFont.spacing = 11;
        this.freeAnim.offsetX = 260.0F;
        this.freeAnim.offsetY = 560.0F;
        this.freeAnim.setLayer(24);
        this.freeCountText = new NumberDisplay(context, 14);
        this.freeCountText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        this.freeCountText.alignment = Alignment.alCenter;
        this.doubleToWinText = new NumberDisplay(context, -1);
        this.doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
        this.doubleToWinText.alignment = Alignment.alRight;
    }

    @Override
    public void drawScreen() {
        if (!this.model.freeGame) {
            switch (this.mode) {
                case bmInfo:
                    this.infoImage.setPosition(260.0F, 556.0F);
                    break;
                case bmTakeOrRisk:
                    this.takeRiskImage.setPosition(310.0F, 522.0F);
                    this.riskImage.setPosition(260.0F, 556.0F);
                    break;
                case bmChooseROrB:
                    // The prize is copied only while doubleValue is 0, so a nonzero value sticks
                    // across draws; a zero prize is read again on each draw.
                    if (this.doubleValue == 0) {
                        this.doubleValue = this.model.prizeValue;
                    }

                    this.chooseBackImage.setPosition(350.0F, 530.0F);
                    // Nothing here resets this, so once this mode has drawn, later bmPrizeLine
                    // draws in either branch are left-aligned too.
                    this.doubleToWinText.alignment = Alignment.alLeft;
                    this.doubleToWinText.drawNumber(420.0F, 530.0F, this.doubleValue, -1, -1);
                    this.chooseImage.setPosition(240.0F, 556.0F);
                    break;
                case bmCallAttendant:
                    this.attendantAnim.offsetX = 260.0F;
                    this.attendantAnim.offsetY = 556.0F;
                    this.attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    this.takeRiskImage.setPosition(310.0F, 522.0F);
                    this.doubleToWinText.drawNumber(278.0F, 526.0F, this.doubleValue, -1, -1);
                    break;
                case bmDoubleComplete:
                    this.doubleImage.setPosition(39.0F, 459.0F);
                    break;
                // Case order does not matter in a Java switch, so bmShowFreePrize below is still
                // reached.
                default:
                    break;
                case bmShowFreePrize:
                    this.freeInfoImage.setPosition(140.0F, 168.0F);
                    this.freeEndImage.setPosition(278.0F, 216.0F);
                    // This first number uses whatever alignment prizeFont already had. The
                    // centering set next carries over to the count and to later draws.
                    this.prizeFont.drawNumber(290.0F, 278.0F, this.freePrize, -1, -1);
                    this.prizeFont.alignment = Alignment.alCenter;
                    // The credits and played images follow the drawn digits, at cursorX plus 10.
                    this.freeEndCreditsImage.setPosition(this.prizeFont.cursorX + 10.0F, 276.0F);
                    this.prizeFont.drawNumber(198.0F, 332.0F, this.model.freeSummary.count, -1, -1);
                    this.freePlayedImage.setPosition(this.prizeFont.cursorX + 10.0F, 330.0F);
            }
        } else {
            switch (this.mode) {
                case bmBonusInfo:
                case bmInfo:
                case bmNextFreeGame:
                    // Reset to center on every draw, because drawing the total switches it to
                    // right.
                    this.freeCountText.alignment = Alignment.alCenter;
                    if (this.model.freeGameStarted) {
                        this.freeTextImage.setPosition(257.0F, 565.0F);
                        // Games left: 10 total with 3 played shows 7, then 10 at the right.
                        int num = this.model.freeGamesTotal - this.model.freeGamesPlayed;
                        this.freeCountText.drawNumber(443.0F, 565.0F, num, -1, -1);
                        this.freeCountText.alignment = Alignment.alRight;
                        this.freeCountText.drawNumber(525.0F, 565.0F, this.model.freeGamesTotal, -1, -1);
                    } else {
                        // extraView may be null; the played count is drawn either way.
                        if (this.extraView != null) {
                            this.extraView.setPosition(100.0F, 455.0F);
                        }

                        int num = this.model.freeGamesPlayed;
                        this.freeCountText.alignment = Alignment.alCenter;
                        this.freeCountText.drawNumber(270.0F, 454.0F, num, -1, -1);
                    }
                // The three cases above fall through to here and stop.
                default:
                    break;
                case bmPrizeLine:
                    this.takeRiskImage.setPosition(310.0F, 522.0F);
                    this.doubleToWinText.drawNumber(278.0F, 526.0F, this.doubleValue, -1, -1);
                    break;
                case bmShowFreeBegin:
                    this.freeInfoImage.setPosition(140.0F, 168.0F);
                    this.freeBeginImage.setPosition(232.0F, 256.0F);
                    // The intro animation is moved to its offset only when the intro was not
                    // skipped.
                    if (!this.introSkipped) {
                        this.freeAnim.applyOffset();
                    }
                    break;
                case bmMultOnFree:
                    this.multImage.setPosition(15.0F, 445.0F);
            }
        }

    }
}
