/*
 * Lays out the double-up screen and draws its numbers: a five-slot board, the stake and
 * doubled-stake labels, the total bet and a credit counter. drawNumbers also writes
 * baseScreen.prizeAmount, which the bonus message panel draws. The panel's prize therefore tracks
 * the credit being gambled or poured here.
 */
package ru.brironor.bonus;

public class GoldCrazeDoubleScreen extends BaseGameScreen {
    private final int firstReelX;
    private final int reelBaseX;
    private final int reelY;
    private final int reelSpacingY;
    private final int reelSpacingX;
    private Sprite creditBackImage;
    private NumberDisplay creditText;

    public GoldCrazeDoubleScreen(GameContext ctx, GameModel3 data) {
        super(ctx, data);
        firstReelX = 40;
        reelBaseX = 60;
        reelY = 205;
        reelSpacingY = 140;
        reelSpacingX = 110;
        doubleBackdrop.y = 110.0f;
        board.offsetX = 18;
        board.offsetY = 6;

        // Slot x runs i*140+60, except slot 0, which is pinned at 40. That gives 40, 200, 340, 480
        // and 620. Every slot shares y 205 and a 106 by 156 down offset.
        for (int i = 0; i < 5; i++) {
            board.slots[i].x = i * 140 + 60;
            if (i == 0) board.slots[i].x = 40;
            board.slots[i].y = 205;
            board.slots[i].upDx = 0;
            board.slots[i].upDy = 0;
            board.slots[i].downDx = 106;
            board.slots[i].downDy = 156;
        }

        leftLabelPos.x = 194;
        leftLabelPos.y = 174;

        rightLabelPos.x = 586;
        rightLabelPos.y = 174;

        footerPos.x = 778;
        footerPos.y = 577;

        counterPos.x = 120;
        counterPos.y = 577;

        creditBackImage = new Sprite(ctx);
        creditBackImage.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBackImage.x = 26.0f;
        creditBackImage.y = 575.0f;
        creditText = new NumberDisplay(ctx, -1);
        creditText.drawText("Fonts\\DoubleToWin.bmp", false);
        creditText.spacing = 16;
        creditText.alignment = Alignment.alLeft;

        winDisplay.spacing = 20;
    }

    /**
     * After the pause state changes, the GoldCrazeConfig2.symbolAreas regions are redrawn at once.
     */
    @Override
    public void onPause(boolean pause) {
        super.onPause(pause);
        drawNow(GoldCrazeConfig2.symbolAreas);
    }

    @Override
    protected void drawNumbers() {
        winDisplay.alignment = Alignment.alRight;
        int bet = this.shownCredit;
        int total;
        // While money pours, both labels follow the amount still to pour rather than shownCredit.
        // With 40 left, the right label reads 80.
        if (state == DisplayState.dsPouringMoney) {
            bet = pourRemaining;
        }
        if (!boolValue) {
            winDisplay.drawNumber(leftLabelPos.x, leftLabelPos.y, bet, -1, -1);
            winDisplay.drawNumber(rightLabelPos.x, rightLabelPos.y, bet * 2, -1, -1);


        }
        // In the entry state nothing below is drawn: no credit box, counter or footer.
        if (state != DisplayState.dsEntry) {
            creditBackImage.draw();
            total = model.getUnitCount();
            if (state == DisplayState.dsPouringMoney) {
                // The counter shows the units minus what is still to pour, so it climbs as
                // pourRemaining drops: 500 units with 30 left reads 470.
                total = model.getUnitCount() - pourRemaining;
                baseScreen.prizeAmount = pourRemaining;
            } else baseScreen.prizeAmount = this.shownCredit;
            if (boolValue) {
                total = model.getUnitCount();
            }
            if (!boolValue) {
                if (showNumbers) {
                }
                // The footer is the total bet, lineBet times lines: 10 lines at 2 each shows 20.
                backDisplay.drawNumber(footerPos.x, footerPos.y, lineBet * lines, -1, -1);
            }
            backDisplay.drawNumber(counterPos.x, counterPos.y, total, -1, -1);
        }
    }
}
