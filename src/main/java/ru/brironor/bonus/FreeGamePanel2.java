package ru.brironor.bonus;

/**
 * Bonus text panel. The current mode picks what is drawn, with one table for normal play and one
 * for free games.
 */
public class FreeGamePanel2 extends BaseScreen {

    public FreeGamePanel2(GameContext aOwner) {
        super(aOwner);

        infoImage = new Sprite(aOwner);
        infoImage.setImage("Graphics\\FreeGame\\FreeInfo.bmp");

        beginImage = new Sprite(aOwner);
        beginImage.setImage("Graphics\\FreeGame\\FreeBegin.bmp");

        endImage = new Sprite(aOwner);
        endImage.setImage("Graphics\\FreeGame\\FreeEnd.bmp");

        endCreditsImage = new Sprite(aOwner);
        endCreditsImage.setImage("Graphics\\FreeGame\\FreeEndCredits.bmp");

        playedImage = new Sprite(aOwner);
        playedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");

        bigFont.spacing = 26;
        smallFont.spacing = 11;

        beginAnim.offsetX = 260;
        beginAnim.offsetY = 560;
        beginAnim.setLayer(24);

        prizeFont = new NumberDisplay(aOwner, 14);
        prizeFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        prizeFont.alignment = Alignment.alCenter;
    }

    private NumberDisplay prizeFont;
    private Sprite playedImage;

    @Override
    public void draw() {
        if (!gameModel.freeMode) {

            switch (mode) {

                case bmPrizeLine:

                    takeText.drawAt(310, 522);
                    lineWinFont.drawNumber(278, 526, lineWin, -1, -1);
                    break;

                case bmInfo:
                    infoText.drawAt(260, 556);
                    break;

                case bmTakeOrRisk:

                    takeText.drawAt(310, 522);
                    riskText.drawAt(260, 556);
                    break;

                case bmChooseROrB:

                    chooseText.drawAt(350, 530);
                    chooseHint.drawAt(240, 556);
                    break;

                case bmCallAttendant:

                    attendantAnim.offsetX = 260;
                    attendantAnim.offsetY = 556;
                    attendantAnim.applyOffset();
                    break;

                case bmDoubleComplete:

                    doubleCompleteText.drawAt(39, 459);
                    break;

                case bmShowFreePrize:

                    infoImage.drawAt(120, 118);
                    endImage.drawAt(258, 206);


                    // The credits image is placed 10 pixels past the end of the number, so its x
                    // moves with the digit count. Centre alignment is set only after this first
                    // number, and it stays set for the next draw.
                    bigFont.drawNumber(290, 276, freePrize, -1, -1);
                    bigFont.alignment = Alignment.alCenter;
                    endCreditsImage.drawAt(bigFont.textEnd + 10, 266);

                    bigFont.drawNumber(228, 352, gameModel.freeCounter.played, -1, -1);
                    playedImage.drawAt(bigFont.textEnd + 10, 340);
                    break;

                default:
                    break;
            }
        }
        else {
            switch (mode) {

                case bmPrizeLine:

                    takeText.drawAt(310, 522);
                    lineWinFont.drawNumber(278, 526, lineWin, -1, -1);
                    break;

                case bmMultOnFree:
                    multOnFreeText.drawAt(15, 445);
                    break;

                // These modes draw nothing here; bmShowFreeBegin is drawn by the final switch.
                case bmShowFreeBegin:
                    break;
                case bmStartFreeGames:
                    break;
                case bmShowFreePostIntro:
                    break;

                default:

                    // Alignment is reset on every call because the total branch leaves it
                    // right-aligned.
                    prizeFont.alignment = Alignment.alCenter;

                    if (gameModel.showTotal) {

                        totalText.drawAt(257, 565);

                        // Shows the win from before this round, e.g. a total of 500 with a win of
                        // 120 shows 380 next to 500.
                        int win = gameModel.totalWin - gameModel.win;
                        prizeFont.drawNumber(443, 565, win, -1, -1);

                        prizeFont.alignment = Alignment.alRight;
                        prizeFont.drawNumber(525, 565, gameModel.totalWin, -1, -1);
                    }
                    else {
                        if (winText != null) {
                            winText.drawAt(100, 455);
                        }

                        int win = gameModel.win;
                        prizeFont.alignment = Alignment.alCenter;
                        prizeFont.drawNumber(270, 454, win, -1, -1);
                    }

                    break;
            }
        }

        // Runs in both normal and free mode and draws last, so the begin screen sits on top. The
        // prompt animation is skipped while promptHidden is set.
        switch (mode) {
            case bmShowFreeBegin:

                infoImage.drawAt(120, 118);
                beginImage.drawAt(232, 256);
                if (!promptHidden)
                    beginAnim.applyOffset();
                break;
        }


    }
}
