package ru.brironor.bonus;

/**
 * Bottom message panel. What it draws depends on whether free games are active: outside them it
 * positions the plain message images, and inside them it shows a played/total free-game counter.
 */
public class FreeGameView extends MessagePanel {
    public FreeGameView(GameContext gc) {
        super(gc);
        freeBeginImage = new Sprite(gc);
        freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeEndImage = new Sprite(gc);
        freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        freeBeginAnim.setLayer(60);
        prizeFont.spacing = 22;
        infoFont.spacing = 18;
    }

    @Override
    public void updateView() {
        if (!model.freeGamesActive) {
            switch (message) {
                case bmInfo:
                    infoImage.setPosition(260.0F, 556.0F);
                    break;
                case bmTakeOrRisk:
                    takeOrRiskImage.setPosition(233.0F, 557.0F);
                    break;
                case bmChooseROrB:
                    chooseColorImage.setPosition(233.0F, 557.0F);
                    break;
                case bmCallAttendant:
                    callAttendantAnim.offsetX = 336.0F;
                    callAttendantAnim.offsetY = 480.0F;
                    callAttendantAnim.applyOffset();
                    break;
                // This case has no break, but as the last case it cannot fall into another.
                case bmShowFreePrize:
                    freeEndImage.setPosition(50.0F, 137.0F);
                    prizeFont.alignment = Alignment.alRight;
                    // The prize is drawn right-aligned at x 350, and the free-game total under it
                    // at y 318.
                    prizeFont.drawNumber(350.0F, 277.0F, freePrize, -1, -1);
                    prizeFont.drawNumber(230.0F, 318.0F, model.freeGamesTotal, -1, -1);
            }
        } else {
            switch (message) {
                case bmInfo:
                case bmNextFreeGame:
                case bmBonusInfo:
                    freeInfoImage.setPosition(233.0F, 557.0F);
                    // free games already played, then the total number of free games
                    int total = model.freeGamesTotal - model.freeGamesLeft;
                    // With 10 free games and 3 left, 7 is drawn centred at x 430 and 10 starts at
                    // x 520.
                    freeCountFont.alignment = Alignment.alCenter;
                    freeCountFont.drawNumber(430.0F, 569.0F, total, -1, -1);
                    // freeCountFont keeps this left alignment after the call, so the next user
                    // inherits it.
                    freeCountFont.alignment = Alignment.alLeft;
                    freeCountFont.drawNumber(520.0F, 569.0F, model.freeGamesTotal, -1, -1);
                    break;
                // Other messages draw nothing here. The case below default is still reached only
                // by bmShowFreeBegin.
                default:
                    break;
                case bmShowFreeBegin:
                    freeBeginImage.setPosition(50.0F, 137.0F);
                    freeBeginAnim.offsetX = 233.0F;
                    freeBeginAnim.offsetY = 557.0F;
                    freeBeginAnim.applyOffset();
            }
        }

    }

}
