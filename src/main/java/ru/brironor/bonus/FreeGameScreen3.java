/*
 * Positions the free-game screen's images and draws its numbers according to the current mode.
 * draw takes one of two branches depending on whether the model is in a free game, then runs a
 * last check for the free-begin mode in either case. The constructor loads the info, begin, end,
 * credits and played sprites, tunes the inherited fonts and press animation, and creates the
 * counter font. What draw shows depends entirely on mode and on model fields set by other code.
 */
package ru.brironor.bonus;

public class FreeGameScreen3 extends BaseScreen {
    private Sprite playedBanner;
    private NumberDisplay counterText;

    @Override
    public void draw() {
        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition(260, 556);
                    break;
                case bmTakeOrRisk:
                    creditsWonImg.setPosition(310, 522);
                    gambleUpImg.setPosition(260, 556);
                    break;
                case bmChooseROrB:
                    doubleWinImg.setPosition(350, 530);
                    chooseImg.setPosition(240, 556);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 260;
                    attendantAnim.offsetY = 556;
                    attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(310, 522);
                    creditsWonFont.drawNumber(278, 526, prizeAmount, -1, -1);
                    break;
                case bmDoubleComplete:
                    this.gambleCompletedImg.setPosition(39, 459);
                    break;
                case bmShowFreePrize:
                    bonusInfoImg.setPosition(120, 118);
                    spareImg2.setPosition(258, 206);
                    creditsWonFont.drawNumber(290, 276, prizeAmount, -1, -1);
                    creditsWonFont.alignment = Alignment.alCenter;
                    // The multiplier image follows the drawn prize 10 pixels to the right, so its
                    // x moves with the width of the number. The alignment set just above applies
                    // to the next number, not the prize.
                    multImg.setPosition(creditsWonFont.cursorX + 10, 266);
                    creditsWonFont.drawNumber(228, 352, model.multiplierBase, -1, -1);
                    // The played banner sits likewise 10 pixels after the multiplier base number.
                    playedBanner.setPosition(creditsWonFont.cursorX + 10, 340);
                    break;
            }
        } else
            switch (mode) {
                case bmPrizeLine:
                    creditsWonImg.setPosition(310, 522);
                    creditsWonFont.drawNumber(278, 526, prizeAmount, -1, -1);
                    break;

                // These modes need nothing in this branch; the free-begin image is handled by the
                // switch after it.
                case bmShowFreeBegin:
                case bmStartFreeGames:
                case bmShowFreePostIntro:
                    break;
                case bmMultOnFree:
                    multOnFreeImg.setPosition(15, 445);
                    break;
                default:
                    // The counter is reset to centred each time because the spinning case below
                    // leaves it right-aligned.
                    counterText.alignment = Alignment.alCenter;
                    if (model.isSpinning) {
                        this.freeGameOfImg.setPosition(257, 565);
                        // The left counter is multiplierBase minus lineCount, for example 10 and 3
                        // give 7. The right counter is multiplierBase itself, right-aligned at
                        // 525.
                        int data = model.multiplierBase - model.lineCount;
                        this.counterText.drawNumber(443, 565, data, -1, -1);
                        this.counterText.alignment = Alignment.alRight;
                        this.counterText.drawNumber(525, 565, model.multiplierBase, -1, -1);
                    } else {
                        // The extra image is optional and is only positioned when it exists.
                        if (extraImg != null)
                            extraImg.setPosition(100, 455);
                        int lineTotal = model.lineCount;
                        counterText.alignment = Alignment.alCenter;
                        counterText.drawNumber(270, 454, lineTotal, -1, -1);
                    }
                    break;
            }
        // This switch runs whether or not a free game is active, so free-begin is laid out the
        // same in both.
        switch (mode) {

            case bmShowFreeBegin:
                bonusInfoImg.setPosition(120, 118);
                spareImg.setPosition(232, 256);
                // The press animation is offset only while no prize is being shown.
                if (!showPrize)
                    pressAnim.applyOffset();
                break;
        }
    }

    public FreeGameScreen3(GameContext ctx) {
        super(ctx);
        // creditsWonFont, botMesFont and pressAnim are set up here but not created, so they
        // must exist once super(ctx) returns.
        bonusInfoImg = new Sprite(ctx);
        bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        spareImg = new Sprite(ctx);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg2 = new Sprite(ctx);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        multImg = new Sprite(ctx);
        multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        playedBanner = new Sprite(ctx);
        playedBanner.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");

        creditsWonFont.spacing = 26;
        botMesFont.spacing = 11;
        pressAnim.offsetX = 260;
        pressAnim.offsetY = 560;
        // The press animation is put on layer 24.
        pressAnim.setLayer(24);

        // The counter font is built here, while the other fonts come from the base class.
        counterText = new NumberDisplay(ctx, 14);
        counterText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        counterText.alignment = Alignment.alCenter;

    }
}
