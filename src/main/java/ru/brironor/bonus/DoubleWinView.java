package ru.brironor.bonus;

/**
 * A {@link BaseScreen} subclass that draws the bottom message area of the game screen.
 */
public class DoubleWinView extends BaseScreen {

    private Sprite logoImage;
    private NumberDisplay fontText;

    /**
     * Constructs an instance of this class with the given context and default settings.
     *
     * @param ctx
     */
    public DoubleWinView(GameContext ctx) {
        // Digit spacing for the score and bet displays.
        super(ctx);
        creditsWonFont.spacing = 13;
        botMesFont.spacing = 11;

        logoImage = new Sprite(ctx);
        logoImage.setBackground("Graphics\\logo.bmp");
        logoImage.x = 286.0f;
        logoImage.y = 524.0f;

        fontText = new NumberDisplay(ctx, -1);
        fontText.drawText("Fonts\\DoubleToWin.bmp", false);
        fontText.alignment = Alignment.alLeft;
    }

    /**
     * Draws the bottom prompts for the current bonus mode: take or risk, red or black,
     * attendant call, prize line win, and the free game counters.
     */
    @Override
    public void draw() {
        int res;
        if (!model.isFreeGame) {
            switch (mode) {
                case bmPrizeLine:
                    logoImage.draw();
                    creditsWonImg.setPosition(327.0f, 530.0f);
                    creditsWonFont.drawNumber(300.0f, 530.0f, prizeAmount, -1, -1);
                    break;
                case bmTakeOrRisk:
                    // A prizeAmount of 0 is refilled from model.totalWin before drawing, both
                    // here and in red-or-black mode.
                    if (prizeAmount == 0) {
                        prizeAmount = model.totalWin.intValue();
                    }
                    logoImage.draw();
                    creditsWonImg.setPosition(327.0f, 530.0f);
                    creditsWonFont.drawNumber(300.0f, 530.0f, prizeAmount, -1, -1);
                    gambleUpImg.setPosition(276.0f, 558.0f);
                    break;
                case bmChooseROrB:
                    if (prizeAmount == 0) {
                        prizeAmount = model.totalWin.intValue();
                    }
                    logoImage.draw();
                    doubleWinImg.setPosition(354.0f, 530.0f);
                    // Alignment is set on every call because fontText is shared across frames.
                    fontText.alignment = Alignment.alLeft;
                    fontText.drawNumber(417.0f, 530.0f, prizeAmount, -1, -1);
                    chooseImg.setPosition(235.0f, 558.0f);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 336.0f;
                    attendantAnim.offsetY = 480.0f;
                    attendantAnim.applyOffset();
                    break;
                case bmInfo:
                    placeBetImg.setPosition(280.0f, 558.0f);
                    break;
            }
        } else {
            // In free games the prompts move to the lower left, and the credit sprite is always
            // placed.
            backForFreeImg.setPosition(16.0f, 406.0f);
            switch (mode) {
                case bmMultOnFree:
                    multOnFreeImg.setPosition(15.0f, 405.0f);
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(117.0f, 414.0f);
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(100.0f, 414.0f, prizeAmount, -1, -1);
                    break;
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    creditsWonFont.alignment = Alignment.alCenter;
                    // Not spinning: shows lineCount centred. Spinning: shows multiplierBase -
                    // lineCount and multiplierBase, e.g. 10 and 3 show 7 and 10.
                    if (!model.isSpinning) {
                        if (extraImg != null) {
                            extraImg.setPosition(100.0f, 415.0f);
                        }
                        res = model.lineCount;
                        creditsWonFont.alignment = Alignment.alCenter;
                        creditsWonFont.drawNumber(270.0f, 414.0f, res, -1, -1);
                    } else {
                        freeGameOfImg.setPosition(57.0f, 415.0f);
                        res = model.multiplierBase - model.lineCount;
                        creditsWonFont.drawNumber(220.0f, 414.0f, res, -1, -1);
                        // The alignment stays set on creditsWonFont after this call, so later draws
                        // keep alRight until something changes it.
                        creditsWonFont.alignment = Alignment.alRight;
                        creditsWonFont.drawNumber(315.0f, 414.0f, model.multiplierBase, -1, -1);
                    }
                    break;
            }
        }
    }
}
