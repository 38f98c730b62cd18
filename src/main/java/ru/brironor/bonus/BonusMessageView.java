/*
 * The constructor builds the strip's sprites and digit fonts once, and each draw() call then
 * places or draws them from mode and the model's flags and counters. The same fonts serve several
 * modes, so draw() sets alignment and spacing again before many draws instead of relying on the
 * constructor values. prizeAmount is shared state: DolphinsPearlScene and MainScreenView write it
 * from outside, and draw() fills it from model.totalWin when it is 0.
 */
package ru.brironor.bonus;

/**
 * Message strip under the reels. draw() places its pieces from the current mode, with one
 * layout for base games and another for free games.
 */
public class BonusMessageView extends BaseScreen {

    private Sprite doubleWinImage;
    private NumberDisplay doubleToWinText;
    private NumberDisplay freeWinText;


    public BonusMessageView(GameContext context) {
        super(context);
        creditsWonFont.spacing = 13;
        botMesFont.spacing = 11;

        // spareImg is the free-games start picture that bmShowFreeBegin draws directly, so its
        // fixed position is set here and not in draw().
        spareImg = new Sprite(context);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg.x = 192.0F;
        spareImg.y = 113.0F;

        doubleWinImage = new Sprite(context);
        doubleWinImage.setBackground("Graphics\\BotMess\\DoubleWin.bmp");

        // Left-aligned, so in the bmChooseROrB layout the amount grows rightwards from x 417, next
        // to the DoubleWin picture at 354.
        doubleToWinText = new NumberDisplay(context, -1);
        doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleToWinText.alignment = Alignment.alLeft;

        // freeWinText shows the free-game counters, and draw() changes its alignment between the
        // numbers it writes.
        freeWinText = new NumberDisplay(context, 14);
        freeWinText.drawText("Fonts\\FreeWinFont.bmp", false);
        freeWinText.spacing = 14;

        // creditsWonFont is replaced here by a font using the DoubleToWin digits. It is
        // right-aligned so the amount ends at x 300, just left of the CreditsWon picture at 327.
        creditsWonFont = new NumberDisplay(context, -1);
        creditsWonFont.drawText("Fonts\\DoubleToWin.bmp", false);
        creditsWonFont.alignment = Alignment.alRight;

        creditsWonImg = new Sprite(context);
        creditsWonImg.setBackground("Graphics\\BotMess\\CreditsWon.bmp");
    }

    @Override
    public void draw() {
        // isFreeGame picks the layout, and mode picks the piece within it. Modes not listed in a
        // switch draw nothing here.
        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition(278.0F, 559.0F);
                    break;

                case bmTakeOrRisk:
                    // A prizeAmount of 0 counts as unset and is filled from model.totalWin. A real
                    // zero win therefore re-reads totalWin on every refresh.
                    if (prizeAmount == 0) {
                        prizeAmount = model.totalWin;
                    }
                    creditsWonImg.setPosition(327.0F, 530.0F);
                    // creditsWonFont is shared with the free-game branch, which leaves it centred or
                    // left-aligned, so right alignment is set again here.
                    creditsWonFont.alignment = Alignment.alRight;

                    creditsWonFont.drawNumber(300.0F, 530.0F, prizeAmount, -1, -1);
                    gambleUpImg.setPosition(276.0F, 558.0F);
                    break;

                // Gets the same zero fill as bmTakeOrRisk. The amount is drawn left-aligned just
                // right of the DoubleWin picture.
                case bmChooseROrB:
                    if (prizeAmount == 0) {
                        prizeAmount = model.totalWin;
                    }
                    doubleWinImg.setPosition(354.0F, 530.0F);
                    doubleToWinText.alignment = Alignment.alLeft;
                    doubleToWinText.drawNumber(417.0F, 530.0F, prizeAmount, -1, -1);
                    chooseImg.setPosition(235.0F, 558.0F);
                    break;

                // The attendant animation is positioned through its offsets, and applyOffset then
                // uses them.
                case bmCallAttendant:
                    attendantAnim.offsetX = 336.0F;
                    attendantAnim.offsetY = 480.0F;
                    attendantAnim.applyOffset();
                    break;

                // No zero fill and no alignment reset here. The number is whatever prizeAmount
                // holds (during pouring the scene writes winRemaining into it), drawn with the
                // alignment the font was last left in.
                case bmPrizeLine:
                    creditsWonImg.setPosition(327.0F, 530.0F);
                    creditsWonFont.drawNumber(300.0F, 530.0F, prizeAmount, -1, -1);
                    break;

                case bmDoubleComplete:
                    gambleCompletedImg.setPosition(39.0F, 459.0F);
                    break;

                default:
                    break;
            }
        } else {
            switch (mode) {
                case bmInfo:
                case bmNextFreeGame:
                case bmBonusInfo:
                    creditsWonFont.alignment = Alignment.alCenter;
                    // While spinning, the left number is multiplierBase - lineCount and the right
                    // one is multiplierBase. For example, multiplierBase 15 and lineCount 5 draw
                    // 10 and 15. The first draw uses the alignment freeWinText was left in by the
                    // previous call, because alRight is only set after it.
                    if (model.isSpinning) {
                        freeGameOfImg.setPosition(257.0F, 567.0F);
                        int freeFormed = model.multiplierBase - model.lineCount;
                        freeWinText.drawNumber(445.0F, 569.0F, freeFormed, -1, -1);
                        freeWinText.alignment = Alignment.alRight;
                        freeWinText.drawNumber(530.0F, 569.0F, model.multiplierBase, -1, -1);
                        // A nonzero bonusPayout is written left-aligned at x 410, just after the
                        // DoubleWin picture at 348.
                        if (model.bonusPayout != 0) {
                            creditsWonFont.alignment = Alignment.alLeft;
                            doubleWinImage.setPosition(348.0F, 520.0F);
                            // Spacing 15 stays on creditsWonFont after this, so later draws with the
                            // same font also use 15.
                            creditsWonFont.spacing = 15;
                            creditsWonFont.drawNumber(410.0F, 519.0F, model.bonusPayout, -1, -1);
                        }
                    } else {
                        // extraImg can be null here, so it is positioned only when present.
                        if (extraImg != null) {
                            extraImg.setPosition(100.0F, 415.0F);
                        }
                        // When not spinning, lineCount is drawn centred near the left edge.
                        int freeFormed = model.lineCount;
                        freeWinText.alignment = Alignment.alCenter;
                        freeWinText.drawNumber(45.0F, 567.0F, freeFormed, -1, -1);
                    }
                    break;

                // Unlike the base-game bmPrizeLine, this branch sets spacing and alignment
                // explicitly before it draws.
                case bmPrizeLine:
                    creditsWonImg.setPosition(337.0F, 520.0F);
                    creditsWonFont.spacing = 15;
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(308.0F, 519.0F, prizeAmount, -1, -1);
                    break;

                // spareImg is drawn here instead of only being positioned, and the press prompt
                // sits below it at (237, 564).
                case bmShowFreeBegin:
                    spareImg.draw();
                    pressAnim.offsetX = 237.0F;
                    pressAnim.offsetY = 564.0F;
                    pressAnim.applyOffset();
                    break;

                case bmMultOnFree:
                    multOnFreeImg.setPosition(15.0F, 405.0F);
                    break;

                default:
                    break;
            }
        }
    }

}
