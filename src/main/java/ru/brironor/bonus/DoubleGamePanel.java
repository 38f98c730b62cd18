/*
 * Sets up and draws the double-game screen. The constructor places five board slots, the label and
 * counter positions, and the two background sprites, and it loads a left-aligned number font.
 * drawNumbers draws the bet and the doubled win at the two labels unless boolValue is set. Outside
 * dsEntry it also draws the total bet and the credit counter, and it sets baseScreen.prizeAmount
 * to the amount currently shown or pouring. onPause adds a redraw of the prize line buttons on top
 * of the base pause handling.
 */
package ru.brironor.bonus;

/**
 * A {@link BaseGameScreen} subclass for the double game: lays out its columns
 * and draws the bet, win, total bet and credit values.
 *
 */
public class DoubleGamePanel extends BaseGameScreen {

    private final int leftStart;
    private final int reelStep;
    private final int reelTop;
    private final int reelSpacing;
    private final int symbolHeight;
    private Sprite botMesBack;
    private Sprite creditBack;
    private NumberDisplay creditFont;

    public DoubleGamePanel(GameContext ctx, GameModel3 model) {
        super(ctx, model);
        leftStart = 40;
        reelStep = 60;
        reelTop = 205;
        reelSpacing = 140;
        symbolHeight = 77;
        board.offsetX = 18;

        board.offsetY = 6;
        int i = 0;
        // The loop runs exactly five times, so board.slots must hold at least five entries. Slots
        // are spaced 140 pixels apart starting at x = 60, which puts slot 1 at 200 and slot 4 at
        // 620. Slot 0 is then moved to x = 40. Every slot gets y = 205 and the same 106 by 156
        // down offset.
        do {
            board.slots[i].x = i * 140 + 60;
            if (i == 0) {
                board.slots[i].x = 40;
            }
            board.slots[i].y = 205;
            board.slots[i].upDx = 0;
            board.slots[i].upDy = 0;
            board.slots[i].downDx = 106;
            board.slots[i].downDy = 156;
            i++;
        } while (i < 5);

        // The bet and doubled-win labels share y = 161. The total bet and credit counter share y =
        // 577, which is where drawNumbers draws them.
        leftLabelPos.x = 200;
        leftLabelPos.y = 161;
        rightLabelPos.x = 594;
        rightLabelPos.y = 161;
        footerPos.x = 778;
        footerPos.y = 577;
        counterPos.x = 120;
        counterPos.y = 577;

        botMesBack = new Sprite(ctx);
        botMesBack.setBackground("Graphics\\Double\\BotMesBack.bmp");
        botMesBack.x = 236.0f;
        botMesBack.y = 468.0f;

        creditBack = new Sprite(ctx);
        creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBack.x = 1.0f;
        creditBack.y = 518.0f;

        creditFont = new NumberDisplay(ctx, -1);
        creditFont.drawText("Fonts\\DoubleToWin.bmp", false);
        creditFont.spacing = 16;
        creditFont.alignment = Alignment.alLeft;
        winDisplay.spacing = 20;
    }

    @Override
    public void onPause(boolean flag) {
        super.onPause(flag);
        // After the base pause handling, this hands the prize line button areas to drawNow.
        drawNow(JewelsConstants.prizeLineButtons);
    }

    /**
     * Draws current bet, win, total, and credit values.
     *
     */
    @Override
    protected void drawNumbers() {
        winDisplay.alignment = Alignment.alRight;
        // The bet shown is shownCredit, or pourRemaining while pouring; the win shown is double, e.g.
        // 4 gives 8.
        int v = shownCredit;
        DisplayState state = this.state;
        if (state == DisplayState.dsPouringMoney) {
            v = pourRemaining;
        }
        if (!boolValue) {
            winDisplay.drawNumber(leftLabelPos.x, leftLabelPos.y, v, -1, -1);
            winDisplay.drawNumber(rightLabelPos.x, rightLabelPos.y, v * 2, -1, -1);
        }
        // In dsEntry state only the bet and win labels above can be drawn; the credit, total bet
        // and prizeAmount updates are skipped.
        if (this.state != DisplayState.dsEntry) {
            int creditVal = model.getUnitCount();
            state = this.state;
            if (state == DisplayState.dsPouringMoney) {
                // While pouring, credit excludes the amount still pouring, and baseScreen.prizeAmount
                // follows the same value.
                creditVal = model.getUnitCount() - pourRemaining;
                baseScreen.prizeAmount = pourRemaining;
            } else {
                baseScreen.prizeAmount = shownCredit;
            }
            // With boolValue set, the raw unit count replaces the value reduced by the pouring
            // amount, and the total bet is not drawn.
            if (boolValue) {
                creditVal = model.getUnitCount();
            }
            if (!boolValue) {
                if (showNumbers) {
                }
                // The total bet is lineBet * lines; for example, 5 lines at 2 each gives 10.
                backDisplay.drawNumber(footerPos.x, footerPos.y, lineBet * lines, -1, -1);
            }
            // The credit background is drawn before the credit number, so the number is painted
            // over it.
            creditBack.draw();
            backDisplay.drawNumber(counterPos.x, counterPos.y, creditVal, -1, -1);
        }
    }
}
