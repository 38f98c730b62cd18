/*
 * Draws the bottom strip by mode. Outside free games each mode places its own image, and
 * take-or-risk and choose-red-or-black fill prizeAmount from model.totalWin when it is 0. In free
 * games the free backdrop is placed first, then the mode picks between the prize, a game counter
 * and the multiplier image. logoImage and doubleToWinText are built once in the constructor and
 * reused on every draw.
 */
package ru.brironor.bonus;

/**
 * Bottom overlay showing the logo, win amounts and prompts. The layout switches entirely on
 * model.isFreeGame.
 */
public class LogoOverlay extends BaseScreen {

    /**
     * Drawn in the take-or-risk, choose and prize-line modes outside free games.
     */
    private Sprite logoImage;
    /**
     * Shows prizeAmount at 417, 530 in the choose mode.
     */
    private NumberDisplay doubleToWinText;

    public LogoOverlay(GameContext scene)
    {
        super(scene);
        creditsWonFont.spacing = 13;
        botMesFont.spacing = 11;
        logoImage = new Sprite(scene);
        logoImage.setBackground("Graphics\\logo.bmp");
        logoImage.x = 286;
        logoImage.y = 524;
        // Uses glyphs from DoubleToWin.bmp. Left alignment makes the number run rightward from x
        // 417.
        doubleToWinText = new NumberDisplay(scene, -1);
        doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleToWinText.alignment = Alignment.alLeft;
    }

    @Override
    public void draw()
    {
        // Layout for ordinary play; the else branch below handles free games.
        if (!model.isFreeGame)
            switch (mode)
            {
                case bmInfo:
                {
                    // Only the place-bet prompt is positioned here, and no amount is drawn.
                    placeBetImg.setPosition(280f, 558f);
                    break;
                }
                case bmTakeOrRisk:
                {
                    // A prizeAmount of 0 counts as unset and is refilled from model.totalWin. A real
                    // zero win is therefore reread on every draw.
                    if (prizeAmount == 0)
                        prizeAmount = model.totalWin;
                    logoImage.draw();
                    creditsWonImg.setPosition(327f, 530f);
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(300f, 530f, prizeAmount, -1, -1);
                    gambleUpImg.setPosition(276f, 558f);
                    break;
                }
                // Same refill rule as take-or-risk, but the amount is drawn through
                // doubleToWinText instead of creditsWonFont.
                case bmChooseROrB:
                {
                    if (prizeAmount == 0)
                        prizeAmount = model.totalWin;
                    logoImage.draw();
                    doubleWinImg.setPosition(354f, 530f);
                    // Set on every draw because creditsWonFont-style displays are realigned elsewhere.
                    doubleToWinText.alignment = Alignment.alLeft;
                    doubleToWinText.drawNumber(417f, 530f, prizeAmount, -1, -1);
                    chooseImg.setPosition(235f, 558f);
                    break;
                }
                case bmCallAttendant:
                {
                    // The offsets must be set before applyOffset so the animation lands at 336,
                    // 480.
                    attendantAnim.offsetX = 336f;
                    attendantAnim.offsetY = 480f;
                    attendantAnim.applyOffset();
                    break;
                }
                // Unlike the two cases above, this one never refills prizeAmount and shows whatever
                // was stored last.
                case bmPrizeLine:
                {
                    logoImage.draw();
                    creditsWonImg.setPosition(327f, 530f);
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(300f, 530f, prizeAmount, -1, -1);
                    break;
                }
            }
        else
        {
            // Placed in every free-game mode, even the ones the switch below does not handle.
            backForFreeImg.setPosition(16f, 406f);
            switch (mode)
            {
                case bmPrizeLine:
                {
                    creditsWonImg.setPosition(117f, 414f);
                    // creditsWonFont alignment is shared between branches, so each branch sets it
                    // before drawing.
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(100f, 414f, prizeAmount, -1, -1);
                    break;
                }
                // Three modes share one layout, and model.isSpinning picks the counter form.
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                {
                    creditsWonFont.alignment = Alignment.alCenter;
                    if (model.isSpinning)
                    {
                        freeGameOfImg.setPosition(57f, 415f);
                        // Two numbers are drawn: loss centred at 220 and multiplierBase
                        // right-aligned at 315. With multiplierBase 10 and lineCount 3 the strip
                        // shows 7 and 10.
                        int loss = model.multiplierBase - model.lineCount;
                        creditsWonFont.drawNumber(220f, 414f, loss, -1, -1);
                        creditsWonFont.alignment = Alignment.alRight;
                        creditsWonFont.drawNumber(315f, 414f, model.multiplierBase, -1, -1);
                    }
                    else
                    {
                        // extraImg may be null. In that case only the number is drawn.
                        if (extraImg != null)
                        {
                            extraImg.setPosition(100f, 415f);
                        }
                        // When not spinning, only model.lineCount is shown, centred at 270.
                        int credits = model.lineCount;
                        creditsWonFont.alignment = Alignment.alCenter;
                        creditsWonFont.drawNumber(270f, 414f, credits, -1, -1);
                    }
                    break;
                }
                case bmMultOnFree:
                {
                    // Only the multiplier image is positioned, and no number is drawn.
                    multOnFreeImg.setPosition(15f, 405f);
                    break;
                }
            }
        }
    }
}
