/*
 * Draws the bottom message area and the bonus banners, choosing what to show each frame from two
 * inputs: whether model.isFreeGame is set, and the current mode. The constructor loads every
 * sprite and digit font once and fixes their fixed offsets. After that, draw only positions images
 * and writes numbers, and its one carried value is prizeAmount, which some branches fill from
 * model.totalWin. Several fonts are shared between modes, so each branch sets the spacing and
 * alignment it relies on before drawing a number.
 */
package ru.brironor.bonus;

public class BonusMessagePanel2 extends BaseScreen {
    private Sprite winBackground;
    private Sprite doubleWinImage;
    private NumberDisplay doubleToWinText;
    private NumberDisplay freeWinText;

    public BonusMessagePanel2(GameContext game) {
        super(game);
        // The message font and fields such as spareImg, creditsWonFont, creditsWonImg and
        // pressAnim are inherited, so this constructor only replaces or configures them.
        botMesFont.spacing = 11;

        spareImg = new Sprite(game);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg.x = 140;
        spareImg.y = 176;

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

        creditsWonFont = new NumberDisplay(game, 15);
        creditsWonFont.drawText("Fonts\\DoubleToWin.bmp", false);
        creditsWonFont.alignment = Alignment.alRight;

        creditsWonImg = new Sprite(game);
        creditsWonImg.setBackground("Graphics\\BotMess\\CreditsWon.bmp");

        spareImg2 = new Sprite(game);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");

        freePrizeFont = new NumberDisplay(game, 23);
        freePrizeFont.drawText("Fonts\\FreePrizeFont.bmp", false);
        freePrizeFont.alignment = Alignment.alRight;
        freePrizeFont.spacing = 21;

        // The layer for pressAnim is set once here; the free-begin branch of draw only moves it.
        pressAnim.setLayer(25);
    }

    @Override
    public void draw() {
        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition(278f, 559f);
                    break;
                case bmTakeOrRisk:
                    // A zero prizeAmount counts as not yet set and is taken from model.totalWin.
                    // Once it is nonzero it keeps its value across frames, so a later totalWin is
                    // picked up only after prizeAmount is set back to zero.
                    if (prizeAmount == 0)
                        prizeAmount = model.totalWin;
                    creditsWonImg.setPosition(327f, 530f);
                    // creditsWonFont is shared with other modes that change its spacing and
                    // alignment, so each branch sets what it needs before drawing.
                    creditsWonFont.spacing = 15;
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(300f, 530f, prizeAmount, -1, -1);
                    gambleUpImg.setPosition(276f, 558f);
                    break;
                case bmChooseROrB:
                    if (prizeAmount == 0)
                        prizeAmount = model.totalWin;
                    // doubleWinImg is an inherited sprite, separate from the doubleWinImage field
                    // loaded in the constructor, which only the free-game branch uses.
                    doubleWinImg.setPosition(354f, 530f);
                    doubleToWinText.alignment = Alignment.alLeft;
                    doubleToWinText.drawNumber(417f, 530f, prizeAmount, -1, -1);
                    chooseImg.setPosition(235f, 558f);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 336;
                    attendantAnim.offsetY = 480;
                    attendantAnim.applyOffset();
                    break;
                // This mode reads prizeAmount as it stands, with no zero fallback, so it shows
                // whatever an earlier mode or caller stored.
                case bmPrizeLine:
                    creditsWonImg.setPosition(327f, 530f);
                    creditsWonFont.spacing = 15;
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(300f, 530f, prizeAmount, -1, -1);
                    break;
                case bmShowFreePrize:
                    spareImg2.setPosition(140f, 176f);
                    freePrizeFont.alignment = Alignment.alRight;
                    freePrizeFont.drawNumber(350f, 303f, prizeAmount, -1, -1);
                    // The same freePrizeFont draws both numbers, so both use the right alignment
                    // set above.
                    freePrizeFont.drawNumber(229f, 354f, model.multiplierBase, -1, -1);
                    break;
                default:
                    break;
            }
        } else {
            switch (mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    // Centre is the starting alignment for these modes. It is switched to left
                    // only when a bonus payout is drawn below, and that left setting stays until
                    // this line runs again or another branch changes it.
                    creditsWonFont.alignment = Alignment.alCenter;
                    if (model.isSpinning) {
                        freeGameOfImg.setPosition(257f, 567f);
                        // The first number is multiplierBase minus model.lineCount: with
                        // multiplierBase 10 and lineCount 3, it draws 7 at x 445 and then 10 at x
                        // 530.
                        int lineCount = model.multiplierBase - model.lineCount;
                        freeWinText.drawNumber(445f, 569f, lineCount, -1, -1);
                        // The right alignment set here affects the second number on this frame. It
                        // stays on freeWinText for the next frame's first draw, until the
                        // non-spinning branch sets centre.
                        freeWinText.alignment = Alignment.alRight;
                        freeWinText.drawNumber(530f, 569f, model.multiplierBase, -1, -1);

                        // A zero bonusPayout hides both the win image and its amount.
                        if (model.bonusPayout != 0) {
                            creditsWonFont.alignment = Alignment.alLeft;
                            doubleWinImage.setPosition(348f, 520f);
                            creditsWonFont.spacing = 15;
                            creditsWonFont.drawNumber(410f, 519f, model.bonusPayout, -1, -1);
                        }
                    } else {
                        // extraImg can be null here, so it is positioned only when present.
                        if (extraImg != null)
                            extraImg.setPosition(100f, 415f);
                        int lineCount = model.lineCount;
                        freeWinText.alignment = Alignment.alCenter;
                        freeWinText.drawNumber(45f, 567f, lineCount, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(337f, 520f);
                    creditsWonFont.spacing = 15;
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(308f, 519f, prizeAmount, -1, -1);
                    break;
                // spareImg is drawn outright here, while the other branches only position their
                // images. pressAnim gets its offset again on every frame spent in this mode.
                case bmShowFreeBegin:
                    spareImg.draw();
                    pressAnim.offsetX = 237;
                    pressAnim.offsetY = 564;
                    pressAnim.applyOffset();
                    break;
                case bmMultOnFree:
                    multOnFreeImg.setPosition(15f, 405f);
                    break;
                default:
                    break;
            }
        }
    }
}
