/*
 * Loads the free-game begin and end bitmaps into two spare sprites and sets the press animation's
 * layer and two font spacings; each draw call then places sprites and numbers by the current mode,
 * with fixed screen coordinates for every case.
 */
package ru.brironor.bonus;

/**
 * Draws overlays for the normal and free-game phases; model.isFreeGame decides which set of modes is
 * drawn.
 */
public class FreeGameIntroScreen extends BaseScreen {
    public FreeGameIntroScreen(GameContext gameContext) {
        super(gameContext);
        // spareImg is shown only in the free-game bmShowFreeBegin mode and spareImg2 only in the
        // normal bmShowFreePrize mode, both at 50, 137.
        spareImg = new Sprite(gameContext);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg2 = new Sprite(gameContext);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        pressAnim.setLayer(60);
        creditsWonFont.spacing = 22;
        botMesFont.spacing = 18;
    }

    @Override
    public void draw() {
        if (!model.isFreeGame) {
            // Any mode not listed in a switch draws nothing from this method.
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition(260.0f, 556.0f);
                    break;
                case bmTakeOrRisk:
                    gambleUpImg.setPosition(233.0f, 557.0f);
                    break;
                case bmChooseROrB:
                    chooseImg.setPosition(233.0f, 557.0f);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 336.0f;
                    attendantAnim.offsetY = 480.0f;
                    attendantAnim.applyOffset();
                    break;
                case bmShowFreePrize:
                    spareImg2.setPosition(50.0f, 137.0f);
                    // The alignment is set before both numbers and stays alRight after draw
                    // returns, so later users of creditsWonFont inherit it.
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(350.0f, 277.0f, prizeAmount, -1, -1);
                    creditsWonFont.drawNumber(230.0f, 318.0f, model.multiplierBase, -1, -1);
                    break;
            }
        } else {
            switch (mode) {
                case bmInfo:
                case bmNextFreeGame:
                case bmBonusInfo:
                    freeGameOfImg.setPosition(233.0f, 557.0f);
                    // Number of the current free game, shown next to the total
                    int bonusValue = model.multiplierBase - model.lineCount;
                    // With multiplierBase 10 and lineCount 7, bonusValue is 3, drawn centered at
                    // 430, and 10 is drawn left-aligned at 520; bonusValue goes negative if
                    // lineCount exceeds multiplierBase.
                    freePrizeFont.alignment = Alignment.alCenter;
                    freePrizeFont.drawNumber(430.0f, 569.0f, bonusValue, -1, -1);
                    // freePrizeFont is left at alLeft after this mode, so the next caller starts
                    // from that setting.
                    freePrizeFont.alignment = Alignment.alLeft;
                    freePrizeFont.drawNumber(520.0f, 569.0f, model.multiplierBase, -1, -1);
                    break;
                case bmShowFreeBegin:
                    spareImg.setPosition(50.0f, 137.0f);
                    // Offsets are set first and applyOffset is called after, the same order used
                    // for attendantAnim above.
                    pressAnim.offsetX = 233.0f;
                    pressAnim.offsetY = 557.0f;
                    pressAnim.applyOffset();
                    break;
            }
        }
    }
}
