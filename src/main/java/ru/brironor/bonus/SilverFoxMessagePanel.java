/*
 * Draws the bottom message area and the free-game screens, choosing what to show from mode and
 * from whether the model is in a free game. The constructor loads every image and number font
 * once, and draw only places them and draws numbers on each call. prizeAmount is shared state: in
 * the take-or-risk and choose modes a zero value is replaced by model.totalWin. Some mode branches
 * change font alignment, which persists into later calls.
 */
package ru.brironor.bonus;

public class SilverFoxMessagePanel extends BaseScreen {
    /**
     * Panel-owned sprites and fonts, created only in the constructor and drawn only by draw.
     */
    private Sprite winBackground;
    private Sprite doubleWinImage;
    private NumberDisplay doubleToWinText;
    private NumberDisplay freeWinText;

    /**
     * Loads every image and font up front; images without a coordinate here get one from
     * setPosition in draw.
     */
    public SilverFoxMessagePanel(GameContext context) {
        super(context);
        this.botMesFont.spacing = 11;
        spareImg = new Sprite(context);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg.x = 140.0F;
        spareImg.y = 176.0F;
        winBackground = new Sprite(context);
        winBackground.setBackground("Graphics\\Double\\winback.bmp");
        winBackground.x = 280.0F;
        winBackground.y = 517.0F;
        doubleWinImage = new Sprite(context);
        doubleWinImage.setBackground("Graphics\\BotMess\\DoubleWin.bmp");
        doubleToWinText = new NumberDisplay(context, 15);
        doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleToWinText.alignment = Alignment.alLeft;
        freeWinText = new NumberDisplay(context, 15);
        freeWinText.drawText("Fonts\\FreeWinFont.bmp", false);
        freeWinText.spacing = 14;
        creditsWonFont = new NumberDisplay(context, 15);
        creditsWonFont.drawText("Fonts\\DoubleToWin.bmp", false);
        creditsWonFont.alignment = Alignment.alRight;
        creditsWonImg = new Sprite(context);
        creditsWonImg.setBackground("Graphics\\BotMess\\CreditsWon.bmp");
        spareImg2 = new Sprite(context);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        freePrizeFont = new NumberDisplay(context, 23);
        freePrizeFont.drawText("Fonts\\FreePrizeFont.bmp", false);
        freePrizeFont.alignment = Alignment.alRight;
        freePrizeFont.spacing = 21;
        pressAnim.setLayer(25);
    }

    @Override
    public void draw() {
        // Outside free games, each mode places its own images at fixed coordinates.
        if (!model.isFreeGame) {
            switch(mode) {
                case bmInfo:
                    placeBetImg.setPosition(278.0F, 559.0F);
                    break;
                case bmTakeOrRisk:
                    // A zero prizeAmount takes model.totalWin, so the amount is read once and then
                    // kept until something sets it back to zero.
                    if (prizeAmount == 0) {
                        prizeAmount = model.totalWin;
                    }

                    creditsWonImg.setPosition(327.0F, 530.0F);
                    creditsWonFont.drawNumber(300.0F, 530.0F, prizeAmount, -1, -1);
                    gambleUpImg.setPosition(276.0F, 558.0F);
                    break;
                case bmChooseROrB:
                    if (prizeAmount == 0) {
                        prizeAmount = model.totalWin;
                    }

                    doubleWinImg.setPosition(354.0F, 530.0F);
                    doubleToWinText.alignment = Alignment.alLeft;
                    doubleToWinText.drawNumber(417.0F, 530.0F, prizeAmount, -1, -1);
                    chooseImg.setPosition(235.0F, 558.0F);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 336.0F;
                    attendantAnim.offsetY = 480.0F;
                    attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(327.0F, 530.0F);
                    creditsWonFont.drawNumber(300.0F, 530.0F, prizeAmount, -1, -1);
                    break;
                // The free-game end screen shows the prize and model.multiplierBase as two
                // right-aligned numbers.
                case bmShowFreePrize:
                    spareImg2.setPosition(140.0F, 176.0F);
                    freePrizeFont.alignment = Alignment.alRight;
                    freePrizeFont.drawNumber(350.0F, 303.0F, prizeAmount, -1, -1);
                    freePrizeFont.drawNumber(229.0F, 354.0F, model.multiplierBase, -1, -1);
            }
        } else {
            int spinCount;
            // In free games the info, bonus-info and next-free-game modes share one layout.
            switch(mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    creditsWonFont.alignment = Alignment.alCenter;
                    // While spinning, shows the current game out of multiplierBase: spinCount =
                    // multiplierBase - lineCount, so 10 and 7 give 3. The right alignment set
                    // after the first number applies to the second and to later calls; the first
                    // number uses whatever alignment the previous call left.
                    if (model.isSpinning) {
                        freeGameOfImg.setPosition(257.0F, 567.0F);
                        spinCount = model.multiplierBase - model.lineCount;
                        freeWinText.drawNumber(445.0F, 569.0F, spinCount, -1, -1);
                        freeWinText.alignment = Alignment.alRight;
                        freeWinText.drawNumber(530.0F, 569.0F, model.multiplierBase, -1, -1);
                        // The free-game winnings so far appear only once bonusPayout is nonzero.
                        if (model.bonusPayout != 0) {
                            creditsWonFont.alignment = Alignment.alLeft;
                            doubleWinImage.setPosition(348.0F, 520.0F);
                            creditsWonFont.drawNumber(410.0F, 519.0F, model.bonusPayout, -1, -1);
                        }
                    } else {
                        if (extraImg != null) {
                            extraImg.setPosition(100.0F, 415.0F);
                        }

                        // When not spinning, only model.lineCount is shown, centred at (45, 567).
                        spinCount = model.lineCount;
                        freeWinText.alignment = Alignment.alCenter;
                        freeWinText.drawNumber(45.0F, 567.0F, spinCount, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(337.0F, 520.0F);
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(308.0F, 519.0F, prizeAmount, -1, -1);
                    break;
                case bmShowFreeBegin:
                    // The free-game start screen draws spareImg and places the press animation at
                    // (237, 564).
                    spareImg.draw();
                    pressAnim.offsetX = 237.0F;
                    pressAnim.offsetY = 564.0F;
                    pressAnim.applyOffset();
                    break;
                case bmMultOnFree:
                    multOnFreeImg.setPosition(15.0F, 405.0F);
            }
        }

    }
}
