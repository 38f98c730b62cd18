/*
 * Draws the bottom message panel of the slot screen, choosing images and numbers from the panel
 * mode, with one set for the base game and another for free games. ColdSpellGame2 uses it as its
 * eventLog and DoubleView as its baseScreen. DoubleView sets prizeAmount, which the free-prize
 * mode shows here.
 */
package ru.brironor.bonus;

public class FreeGameView extends BaseScreen {
    public FreeGameView(GameContext gc) {
        super(gc);
        spareImg = new Sprite(gc);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg2 = new Sprite(gc);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        pressAnim.setLayer(60);
        creditsWonFont.spacing = 22;
        botMesFont.spacing = 18;
    }

    @Override
    public void draw() {
        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition(260.0F, 556.0F);
                    break;
                case bmTakeOrRisk:
                    gambleUpImg.setPosition(233.0F, 557.0F);
                    break;
                case bmChooseROrB:
                    chooseImg.setPosition(233.0F, 557.0F);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 336.0F;
                    attendantAnim.offsetY = 480.0F;
                    attendantAnim.applyOffset();
                    break;
                case bmShowFreePrize:
                    // Free-games result: prizeAmount in the credits-won font, with
                    // model.multiplierBase drawn below it.
                    spareImg2.setPosition(50.0F, 137.0F);
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(350.0F, 277.0F, prizeAmount, -1, -1);
                    creditsWonFont.drawNumber(230.0F, 318.0F, model.multiplierBase, -1, -1);
            }
        } else {
            switch (mode) {
                case bmInfo:
                case bmNextFreeGame:
                case bmBonusInfo:
                    freeGameOfImg.setPosition(233.0F, 557.0F);
                    // free games already played, then the total number of free games
                    int total = model.multiplierBase - model.lineCount;
                    freePrizeFont.alignment = Alignment.alCenter;
                    freePrizeFont.drawNumber(430.0F, 569.0F, total, -1, -1);
                    freePrizeFont.alignment = Alignment.alLeft;
                    freePrizeFont.drawNumber(520.0F, 569.0F, model.multiplierBase, -1, -1);
                    break;
                default:
                    break;
                case bmShowFreeBegin:
                    // Opening free-games banner, with the press-prompt animation at the bottom.
                    spareImg.setPosition(50.0F, 137.0F);
                    pressAnim.offsetX = 233.0F;
                    pressAnim.offsetY = 557.0F;
                    pressAnim.applyOffset();
            }
        }

    }

}
