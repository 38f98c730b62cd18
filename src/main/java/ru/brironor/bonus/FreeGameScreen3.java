package ru.brironor.bonus;

/**
 * Draws the bottom message for the current state; which messages are handled depends on whether a
 * free game is running.
 */
public class FreeGameScreen3 extends BaseScreen {
    private Sprite playedBanner;
    private NumberDisplay counterText;

    @Override
    public void render() {
        if (!game.isFreeGame) {
            switch (bottomMessage) {
                case bmInfo:
                    infoHint.drawAt(260, 556);
                    break;
                case bmTakeOrRisk:
                    winLabel.drawAt(310, 522);
                    takeOrRiskHint.drawAt(260, 556);
                    break;
                case bmChooseROrB:
                    colorChoiceLabel.drawAt(350, 530);
                    colorChoiceHint.drawAt(240, 556);
                    break;
                case bmCallAttendant:
                    attendantMessage.posX = 260;
                    attendantMessage.posY = 556;
                    attendantMessage.paint();
                    break;
                case bmPrizeLine:
                    winLabel.drawAt(310, 522);
                    linePrizeText.drawNumber(278, 526, linePrize, -1, -1);
                    break;
                case bmDoubleComplete:
                    this.doubleCompleteLabel.drawAt(39, 459);
                    break;
                case bmShowFreePrize:
                    freeInfoImage.drawAt(120, 118);
                    freeEndImage.drawAt(258, 206);
                    freePrizeText.drawNumber(290, 276, freePrize, -1, -1);
                    // Only the played-games count below is centred; the prize above is drawn with
                    // whatever alignment the text already had.
                    freePrizeText.alignment = Alignment.alCenter;
                    // Read cursorX after drawNumber so the image lands 10 px past the end of the
                    // number, whatever its width.
                    freeEndCreditsImage.drawAt(freePrizeText.cursorX + 10, 266);
                    freePrizeText.drawNumber(228, 352, game.freeGameInfo.gamesPlayed, -1, -1);
                    playedBanner.drawAt(freePrizeText.cursorX + 10, 340);
                    break;
            }
        } else
            switch (bottomMessage) {
                case bmPrizeLine:
                    winLabel.drawAt(310, 522);
                    linePrizeText.drawNumber(278, 526, linePrize, -1, -1);
                    break;

                // These states draw nothing here; bmShowFreeBegin is drawn by the switch after
                // this one.
                case bmShowFreeBegin:
                case bmStartFreeGames:
                case bmShowFreePostIntro:
                    break;
                case bmMultOnFree:
                    multiplierLabel.drawAt(15, 445);
                    break;
                default:
                    // The branch resets to centred each frame because the spinning path leaves it
                    // right-aligned.
                    counterText.alignment = Alignment.alCenter;
                    if (game.isSpinning) {
                        this.spinCounterLabel.drawAt(257, 565);
                        // Example: multiplierBase 10 and lineCount 3 draw 7 centred, then 10
                        // right-aligned.
                        int data = game.multiplierBase - game.lineCount;
                        this.counterText.drawNumber(443, 565, data, -1, -1);
                        this.counterText.alignment = Alignment.alRight;
                        this.counterText.drawNumber(525, 565, game.multiplierBase, -1, -1);
                    } else {
                        // The line count is drawn even when the label is null.
                        if (lineCountLabel != null)
                            lineCountLabel.drawAt(100, 455);
                        int lineTotal = game.lineCount;
                        counterText.alignment = Alignment.alCenter;
                        counterText.drawNumber(270, 454, lineTotal, -1, -1);
                    }
                    break;
            }
        // Runs in both modes after the mode-specific pass, so the free-begin overlay is drawn over
        // anything drawn above.
        switch (bottomMessage) {

            case bmShowFreeBegin:
                freeInfoImage.drawAt(120, 118);
                freeBeginImage.drawAt(232, 256);
                // The images still show while the begin message is hidden.
                if (!beginMessageHidden)
                    beginMessage.paint();
                break;
        }
    }

    public FreeGameScreen3(GameContext ctx) {
        super(ctx);
        // freePrizeText, freeGamesText and beginMessage are set up here but not created, so they
        // must exist once super(ctx) returns.
        freeInfoImage = new Sprite(ctx);
        freeInfoImage.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        freeBeginImage = new Sprite(ctx);
        freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeEndImage = new Sprite(ctx);
        freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        freeEndCreditsImage = new Sprite(ctx);
        freeEndCreditsImage.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        playedBanner = new Sprite(ctx);
        playedBanner.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");

        freePrizeText.spacing = 26;
        freeGamesText.spacing = 11;
        beginMessage.posX = 260;
        beginMessage.posY = 560;
        beginMessage.setTextSize(24);

        counterText = new NumberDisplay(ctx, 14);
        counterText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        counterText.alignment = Alignment.alCenter;

    }
}
