/*
 * Draws the bonus message panel for the current BonusMode. One branch handles normal play and
 * another handles free games, and each positions images and draws numbers from prizeAmount and the
 * model. The constructor loads the panel bitmaps and sets font spacing. A final switch, shared by
 * both branches, draws the free-games begin screen last.
 */
package ru.brironor.bonus;

public class FreeGamePanel2 extends BaseScreen {

    public FreeGamePanel2(GameContext aOwner) {
        super(aOwner);

        // Five bitmaps are loaded here. bonusInfoImg backs both the free-prize screen and the
        // begin screen.
        bonusInfoImg = new Sprite(aOwner);
        bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");

        spareImg = new Sprite(aOwner);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");

        spareImg2 = new Sprite(aOwner);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");

        multImg = new Sprite(aOwner);
        multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");

        playedImage = new Sprite(aOwner);
        playedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");

        creditsWonFont.spacing = 26;
        botMesFont.spacing = 11;

        pressAnim.offsetX = 260;
        pressAnim.offsetY = 560;
        pressAnim.setLayer(24);

        // Centre-aligned number font for the free-game counters in the default free-mode case.
        prizeFont = new NumberDisplay(aOwner, 14);
        prizeFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        prizeFont.alignment = Alignment.alCenter;
    }

    private NumberDisplay prizeFont;
    private Sprite playedImage;

    @Override
    public void draw() {
        if (!model.isFreeGame) {

            switch (mode) {

                case bmPrizeLine:

                    creditsWonImg.setPosition(310, 522);
                    creditsWonFont.drawNumber(278, 526, prizeAmount, -1, -1);
                    break;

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

                case bmDoubleComplete:

                    gambleCompletedImg.setPosition(39, 459);
                    break;

                // Draws the prize, then multImg at creditsWonFont.cursorX + 10, so the image's x
                // follows the font cursor after the number. The same pattern places playedImage
                // after multiplierBase.
                case bmShowFreePrize:

                    bonusInfoImg.setPosition(120, 118);
                    spareImg2.setPosition(258, 206);


                    creditsWonFont.drawNumber(290, 276, prizeAmount, -1, -1);
                    // The centre alignment set here applies to the multiplierBase number below and
                    // stays on the font for later calls.
                    creditsWonFont.alignment = Alignment.alCenter;
                    multImg.setPosition(creditsWonFont.cursorX + 10, 266);

                    creditsWonFont.drawNumber(228, 352, model.multiplierBase, -1, -1);
                    playedImage.setPosition(creditsWonFont.cursorX + 10, 340);
                    break;

                default:
                    break;
            }
        }
        else {
            switch (mode) {

                case bmPrizeLine:

                    creditsWonImg.setPosition(310, 522);
                    creditsWonFont.drawNumber(278, 526, prizeAmount, -1, -1);
                    break;

                case bmMultOnFree:
                    multOnFreeImg.setPosition(15, 445);
                    break;

                // These empty cases keep the three modes out of the default counter drawing.
                // bmShowFreeBegin is drawn by the shared switch below.
                case bmShowFreeBegin:
                    break;
                case bmStartFreeGames:
                    break;
                case bmShowFreePostIntro:
                    break;

                default:

                    prizeFont.alignment = Alignment.alCenter;

                    // While spinning, the difference is centred at x 443 and multiplierBase is
                    // right-aligned at x 525, e.g. 10 and 3 show 7 and 10. Otherwise lineCount
                    // alone is centred at (270, 454).
                    if (model.isSpinning) {

                        freeGameOfImg.setPosition(257, 565);

                        int win = model.multiplierBase - model.lineCount;
                        prizeFont.drawNumber(443, 565, win, -1, -1);

                        prizeFont.alignment = Alignment.alRight;
                        prizeFont.drawNumber(525, 565, model.multiplierBase, -1, -1);
                    }
                    else {
                        // Only extraImg is null-checked before use here.
                        if (extraImg != null) {
                            extraImg.setPosition(100, 455);
                        }

                        int win = model.lineCount;
                        prizeFont.alignment = Alignment.alCenter;
                        prizeFont.drawNumber(270, 454, win, -1, -1);
                    }

                    break;
            }
        }

        // Runs in both normal and free mode and draws last, so the begin screen sits on top. The
        // prompt animation is skipped while showPrize is set.
        switch (mode) {
            case bmShowFreeBegin:

                bonusInfoImg.setPosition(120, 118);
                spareImg.setPosition(232, 256);
                if (!showPrize)
                    pressAnim.applyOffset();
                break;
        }


    }
}
