/*
 * Draws the double-up screen over the slot game while the double game is active. The constructor
 * lays out five card slots, two labels, a footer and a counter. onFlagChanged draws the backdrop,
 * the board, the shared message panel and then the figures. drawNumbers shows the current amount
 * and twice that amount, the amount to win, the bet total and the credit, and writes the prize
 * into the message panel.
 */
package ru.brironor.bonus;

public class DoubleView extends BaseGameScreen {
    private final int firstCardX = 40;
    private final int cardStartX = 60;
    private final int cardY = 205;
    private final int cardStep = 140;
    private final int backgroundY = 110;
    private Sprite bottomMessageBack;
    private NumberDisplay toWinFont;
    private Sprite creditBack;

    public DoubleView(GameContext gc, GameModel3 model) {
        super(gc, model);
        doubleBackdrop.y = 110.0F;
        board.offsetX = 18;
        board.offsetY = 6;

        // Cards step 140 pixels from x 60, except the first, which is pulled to 40: x positions
        // are 40, 200, 340, 480 and 620, all at y 205.
        for(int i = 0; i < 5; ++i) {
            board.slots[i].x = i * 140 + 60;
            if (i == 0) {
                board.slots[i].x = 40;
            }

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
        bottomMessageBack = new Sprite(gc);
        bottomMessageBack.setBackground("Graphics\\Double\\BotMesBack.bmp");
        bottomMessageBack.x = 209.0F;
        bottomMessageBack.y = 503.0F;
        toWinFont = new NumberDisplay(gc, 18);
        toWinFont.drawText("Fonts\\DoubleToWin.bmp", false);
        toWinFont.alignment = Alignment.alRight;
        creditBack = new Sprite(gc);
        creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBack.x = 26.0F;
        creditBack.y = 575.0F;
        winDisplay.spacing = 20;
    }

    @Override
    public void onFlagChanged(boolean showWin) {
        if (started) {
            backSprite.draw();
        }

        doubleBackdrop.draw();
        this.updateBoard();
        baseScreen.draw();
        // In dsEntry the bottom message back is skipped, and drawNumbers skips the win and credit
        // figures too.
        if (state != DisplayState.dsEntry) {
            bottomMessageBack.draw();
            creditBack.draw();
        }

        this.drawNumbers();
    }

    @Override
    public void onPause(boolean jump) {
        super.onPause(jump);
        drawNow(ColdSpellSymbol.scatterSpots);
    }

    @Override
    protected void drawNumbers() {
        winDisplay.alignment = Alignment.alRight;
        // The amount is the shown credit, or pourRemaining while pouring: with 50, the left label
        // shows 50 and the right label 100.
        int amount = this.shownCredit;
        if (this.state == DisplayState.dsPouringMoney) {
            amount = pourRemaining;
        }

        if (!this.boolValue) {
            winDisplay.drawNumber(leftLabelPos.x, leftLabelPos.y, amount, -1, -1);
            winDisplay.drawNumber(rightLabelPos.x, rightLabelPos.y, 2 * amount, -1, -1);
        }
        if (state != DisplayState.dsEntry) {
            toWinFont.drawNumber(380.0F, 523.0F, amount, -1, -1);
            int bet = model.getUnitCount();
            if (this.state == DisplayState.dsPouringMoney) {
                // The credit excludes the amount still pouring: credit 500 with pourRemaining 120
                // shows 380.
                bet = model.getUnitCount() - pourRemaining;
                // Drawing also updates the shared message panel's prizeAmount, so this must run
                // before that panel next reads it.
                baseScreen.prizeAmount = pourRemaining;
            } else {
                baseScreen.prizeAmount = shownCredit;
            }

            // boolValue overrides the pouring adjustment and shows the full unit count; it also
            // hides both labels and the footer bet total.
            if (boolValue) {
                bet = model.getUnitCount();
            }

            if (!boolValue) {
                backDisplay.drawNumber(footerPos.x, footerPos.y, lines * lineBet, -1, -1);
            }
            backDisplay.drawNumber(counterPos.x, counterPos.y, bet, -1, -1);
        }

    }
}
