package ru.brironor.bonus;

/**
 * Message strip under the reels. refresh() places its pieces from the current mode, with one
 * layout for base games and another for free games.
 */
public class BonusMessageView extends BaseScreen {

    private Sprite doubleWinImage;
    private NumberDisplay doubleToWinText;
    private NumberDisplay freeWinText;


    public BonusMessageView(GameContext context) {
        super(context);
        primaryFont.spacing = 13;
        secondaryFont.spacing = 11;

        freeBeginImage = new Sprite(context);
        freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeBeginImage.x = 192.0F;
        freeBeginImage.y = 113.0F;

        doubleWinImage = new Sprite(context);
        doubleWinImage.setBackground("Graphics\\BotMess\\DoubleWin.bmp");

        doubleToWinText = new NumberDisplay(context, -1);
        doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleToWinText.alignment = Alignment.alLeft;

        freeWinText = new NumberDisplay(context, 14);
        freeWinText.drawText("Fonts\\FreeWinFont.bmp", false);
        freeWinText.spacing = 14;

        prizeFont = new NumberDisplay(context, -1);
        prizeFont.drawText("Fonts\\DoubleToWin.bmp", false);
        prizeFont.alignment = Alignment.alRight;

        creditsWonImage = new Sprite(context);
        creditsWonImage.setBackground("Graphics\\BotMess\\CreditsWon.bmp");
    }

    @Override
    public void refresh() {
        // The same mode gets different positions in each branch. For example, bmPrizeLine draws at
        // y 530 here and at y 519 in free games.
        if (!model.isFreeGames) {
            switch (mode) {
                case bmInfo:
                    infoImage.setPosition(278.0F, 559.0F);
                    break;

                case bmTakeOrRisk:
                    // A winAmount of 0 counts as unset and is filled from model.totalWin. A real
                    // zero win therefore re-reads totalWin on every refresh.
                    if (winAmount == 0) {
                        winAmount = model.totalWin;
                    }
                    creditsWonImage.setPosition(327.0F, 530.0F);
                    // prizeFont is shared with the free-game branch, which leaves it centred or
                    // left-aligned, so right alignment is set again here.
                    prizeFont.alignment = Alignment.alRight;

                    prizeFont.drawNumber(300.0F, 530.0F, winAmount, -1, -1);
                    takeOrRiskImage.setPosition(276.0F, 558.0F);
                    break;

                case bmChooseROrB:
                    if (winAmount == 0) {
                        winAmount = model.totalWin;
                    }
                    chooseColorImage.setPosition(354.0F, 530.0F);
                    doubleToWinText.alignment = Alignment.alLeft;
                    chooseHintImage.setPosition(235.0F, 558.0F);
                    break;

                case bmCallAttendant:
                    attendantAnimation.offsetX = 336.0F;
                    attendantAnimation.offsetY = 480.0F;
                    attendantAnimation.applyOffset();
                    break;

                case bmPrizeLine:
                    creditsWonImage.setPosition(327.0F, 530.0F);
                    prizeFont.drawNumber(300.0F, 530.0F, winAmount, -1, -1);
                    break;

                case bmDoubleComplete:
                    doubleCompleteImage.setPosition(39.0F, 459.0F);
                    break;

                default:
                    break;
            }
        } else {
            switch (mode) {
                case bmInfo:
                case bmNextFreeGame:
                case bmBonusInfo:
                    prizeFont.alignment = Alignment.alCenter;
                    if (model.freeGamesRunning) {
                        freeGamesInfoImage.setPosition(257.0F, 567.0F);
                        // Games played is total minus left. With 15 total and 12 left, 3 is drawn
                        // at x 445 and 15 at x 530.
                        int freeFormed = model.freeGamesTotal - model.freeGamesLeft;
                        freeWinText.drawNumber(445.0F, 569.0F, freeFormed, -1, -1);
                        // Only draws after this line are right-aligned. The number at x 445 uses
                        // whatever alignment freeWinText last had.
                        freeWinText.alignment = Alignment.alRight;
                        freeWinText.drawNumber(530.0F, 569.0F, model.freeGamesTotal, -1, -1);
                        if (model.freeGamesWin != 0) {
                            prizeFont.alignment = Alignment.alLeft;
                            doubleWinImage.setPosition(348.0F, 520.0F);
                            // Spacing 15 stays on prizeFont after this, so later draws with the
                            // same font also use 15.
                            prizeFont.spacing = 15;
                            prizeFont.drawNumber(410.0F, 519.0F, model.freeGamesWin, -1, -1);
                        }
                    } else {
                        // freeGamesImage can be null here, so it is positioned only when present.
                        if (freeGamesImage != null) {
                            freeGamesImage.setPosition(100.0F, 415.0F);
                        }
                        int freeFormed = model.freeGamesLeft;
                        freeWinText.alignment = Alignment.alCenter;
                        freeWinText.drawNumber(45.0F, 567.0F, freeFormed, -1, -1);
                    }
                    break;

                case bmPrizeLine:
                    creditsWonImage.setPosition(337.0F, 520.0F);
                    prizeFont.spacing = 15;
                    prizeFont.alignment = Alignment.alRight;
                    prizeFont.drawNumber(308.0F, 519.0F, winAmount, -1, -1);
                    break;

                case bmShowFreeBegin:
                    freeBeginImage.draw();
                    freeBeginAnimation.offsetX = 237.0F;
                    freeBeginAnimation.offsetY = 564.0F;
                    freeBeginAnimation.applyOffset();
                    break;

                case bmMultOnFree:
                    multOnFreeImage.setPosition(15.0F, 405.0F);
                    break;

                default:
                    break;
            }
        }
    }

}
