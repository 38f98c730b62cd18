package ru.brironor.bonus;

/**
 * Draws the bottom message strip for the current mode. Free games and normal games go through
 * separate switches, so the same mode (bmInfo, bmPrizeLine) is placed at different positions in
 * each.
 */
public class BonusMessagePanel2 extends BaseScreen {
    private Sprite winBackground;
    private Sprite doubleWinImage;
    private NumberDisplay doubleToWinText;
    private NumberDisplay freeWinText;

    public BonusMessagePanel2(GameContext game) {
        super(game);
        messageText.spacing = 11;

        freeBeginImage = new Sprite(game);
        freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeBeginImage.x = 140;
        freeBeginImage.y = 176;

        winBackground = new Sprite(game);
        winBackground.setBackground("Graphics\\Double\\winback.bmp");
        winBackground.x = 280;
        winBackground.y = 517;

        doubleWinImage = new Sprite(game);
        doubleWinImage.setBackground("Graphics\\BotMess\\DoubleWin.bmp");

        doubleToWinText = new NumberDisplay(game, 15);
        doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleToWinText.alignment = Alignment.alLeft;

        freeWinText = new NumberDisplay(game, 15);
        freeWinText.drawText("Fonts\\FreeWinFont.bmp", false);
        freeWinText.spacing = 14;

        doubleAmountText = new NumberDisplay(game, 15);
        doubleAmountText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleAmountText.alignment = Alignment.alRight;

        creditsWonImage = new Sprite(game);
        creditsWonImage.setBackground("Graphics\\BotMess\\CreditsWon.bmp");

        freeEndImage = new Sprite(game);
        freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");

        freePrizeText = new NumberDisplay(game, 23);
        freePrizeText.drawText("Fonts\\FreePrizeFont.bmp", false);
        freePrizeText.alignment = Alignment.alRight;
        freePrizeText.spacing = 21;

        freeBeginButton.setDuration(25);
    }

    @Override
    public void update() {
        if (!game.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    infoSprite.setPosition(278f, 559f);
                    break;
                case bmTakeOrRisk:
                    // pendingWin is taken from totalWin only while it is still zero. After that it
                    // keeps its value across updates. If totalWin is zero it stays zero and is
                    // read again on the next update.
                    if (pendingWin == 0)
                        pendingWin = game.totalWin;
                    creditsWonImage.setPosition(327f, 530f);
                    // doubleAmountText is shared with other modes that change its spacing and
                    // alignment, so each branch sets what it needs before drawing.
                    doubleAmountText.spacing = 15;
                    doubleAmountText.drawNumber(300f, 530f, pendingWin, -1, -1);
                    takeRiskSprite.setPosition(276f, 558f);
                    break;
                case bmChooseROrB:
                    if (pendingWin == 0)
                        pendingWin = game.totalWin;
                    chooseSprite.setPosition(354f, 530f);
                    // Set again every update because doubleToWinText keeps whatever alignment was
                    // assigned last.
                    doubleToWinText.alignment = Alignment.alLeft;
                    doubleToWinText.drawNumber(417f, 530f, pendingWin, -1, -1);
                    chooseHintSprite.setPosition(235f, 558f);
                    break;
                case bmCallAttendant:
                    attendant.x = 336;
                    attendant.y = 480;
                    attendant.play();
                    break;
                case bmPrizeLine:
                    creditsWonImage.setPosition(327f, 530f);
                    doubleAmountText.spacing = 15;
                    doubleAmountText.drawNumber(300f, 530f, pendingWin, -1, -1);
                    break;
                case bmShowFreePrize:
                    freeEndImage.setPosition(140f, 176f);
                    freePrizeText.alignment = Alignment.alRight;
                    freePrizeText.drawNumber(350f, 303f, freePrizeAmount, -1, -1);
                    // The same freePrizeText draws both numbers, so both use the right alignment
                    // set above.
                    freePrizeText.drawNumber(229f, 354f, game.multiplierBase, -1, -1);
                    break;
                default:
                    break;
            }
        } else {
            switch (mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    // Reset to centre on every pass. The bonusPayout branch below switches it to
                    // left, and that would otherwise carry over.
                    doubleAmountText.alignment = Alignment.alCenter;
                    if (game.isSpinning) {
                        freeSpinSprite.setPosition(257f, 567f);
                        // Difference of the two counts, e.g. multiplierBase 10 and lineCount 3
                        // draws 7.
                        int lineCount = game.multiplierBase - game.lineCount;
                        // Drawn with the alignment freeWinText was left with, which is right or
                        // centre depending on which branch ran last.
                        freeWinText.drawNumber(445f, 569f, lineCount, -1, -1);
                        freeWinText.alignment = Alignment.alRight;
                        freeWinText.drawNumber(530f, 569f, game.multiplierBase, -1, -1);

                        // The payout line appears only for a nonzero bonusPayout.
                        if (game.bonusPayout != 0) {
                            doubleAmountText.alignment = Alignment.alLeft;
                            doubleWinImage.setPosition(348f, 520f);
                            doubleAmountText.spacing = 15;
                            doubleAmountText.drawNumber(410f, 519f, game.bonusPayout, -1, -1);
                        }
                    } else {
                        // bonusHintSprite can be null here, so it is positioned only when present.
                        if (bonusHintSprite != null)
                            bonusHintSprite.setPosition(100f, 415f);
                        int lineCount = game.lineCount;
                        freeWinText.alignment = Alignment.alCenter;
                        freeWinText.drawNumber(45f, 567f, lineCount, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    creditsWonImage.setPosition(337f, 520f);
                    doubleAmountText.spacing = 15;
                    doubleAmountText.alignment = Alignment.alRight;
                    doubleAmountText.drawNumber(308f, 519f, pendingWin, -1, -1);
                    break;
                case bmShowFreeBegin:
                    freeBeginImage.draw();
                    freeBeginButton.x = 237;
                    freeBeginButton.y = 564;
                    freeBeginButton.play();
                    break;
                case bmMultOnFree:
                    multOnFreeSprite.setPosition(15f, 405f);
                    break;
                default:
                    break;
            }
        }
    }
}
