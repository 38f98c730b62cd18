package ru.brironor.bonus;

/**
 * Double-up screen. It shows the card row, the stake and its doubled amount, the bottom win box
 * and the credit.
 */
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
        background.y = 110.0F;
        cardRow.margin = 18;
        cardRow.padding = 6;

        // Slots are spaced 140 apart from x 60, but slot 0 is pulled to x 40, giving x 40, 200,
        // 340, 480, 620.
        for(int i = 0; i < 5; ++i) {
            cardRow.slots[i].x = i * 140 + 60;
            if (i == 0) {
                cardRow.slots[i].x = 40;
            }

            cardRow.slots[i].y = 205;
            cardRow.slots[i].shiftX = 0;
            cardRow.slots[i].shiftY = 0;
            cardRow.slots[i].width = 106;
            cardRow.slots[i].height = 156;
        }

        betPos.x = 194;
        betPos.y = 174;
        doublePos.x = 586;
        doublePos.y = 174;
        totalBetPos.x = 778;
        totalBetPos.y = 577;
        creditPos.x = 120;
        creditPos.y = 577;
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
        betFont.spacing = 20;
    }

    @Override
    public void render(boolean showWin) {
        if (overlayVisible) {
            overlay.draw();
        }

        background.draw();
        this.drawCards();
        messagePanel.updateView();
        // In dsEntry the bottom message back is skipped, and drawAmounts skips the win and credit
        // figures too.
        if (state != DisplayState.dsEntry) {
            bottomMessageBack.draw();
        }

        this.drawAmounts();
    }

    @Override
    public void exit(boolean jump) {
        super.exit(jump);
        playSound(SoundIds.doubleExit);
    }

    @Override
    protected void drawAmounts() {
        betFont.alignment = Alignment.alRight;
        int amount = this.stake;
        // While pouring, the poured amount replaces the stake in every figure below.
        if (this.state == DisplayState.dsPouringMoney) {
            amount = pouredAmount;
        }

        if (!this.showCreditOnly) {
            betFont.drawNumber(betPos.x, betPos.y, amount, -1, -1);
            // The double figure is always twice the shown amount, e.g. a stake of 50 shows 100.
            betFont.drawNumber(doublePos.x, doublePos.y, 2 * amount, -1, -1);
        }
        if (state != DisplayState.dsEntry) {
            toWinFont.drawNumber(380.0F, 523.0F, amount, -1, -1);
            int bet = model.getCredit();
            if (this.state == DisplayState.dsPouringMoney) {
                // The credit excludes the amount still pouring: credit 500 with pouredAmount 120
                // shows 380.
                bet = model.getCredit() - pouredAmount;
                // Drawing also updates the shared message panel's winAmount, so this must run
                // before that panel next reads it.
                messagePanel.winAmount = pouredAmount;
            } else {
                messagePanel.winAmount = stake;
            }

            // Credit-only mode always shows the raw model credit and hides the total bet.
            if (showCreditOnly) {
                bet = model.getCredit();
            }

            if (!showCreditOnly) {
                bottomFont.drawNumber(totalBetPos.x, totalBetPos.y, lineCount * lineBet, -1, -1);
            }
            bottomFont.drawNumber(creditPos.x, creditPos.y, bet, -1, -1);
        }

    }
}
