package ru.brironor.bonus;

/**
 * Double-up screen with five card slots and a bottom panel of prize, bet and balance figures.
 */
public class DoubleUpScreen2 extends BaseGameScreen {
    private final int firstSlotY = 40;
    private final int slotBaseY = 60;
    private final int slotX = 225;
    private final int slotSpacing = 120 + 20;
    private final int slotWidth = 110;
    private Sprite bottomBackground;
    private NumberDisplay doubleText;
    private Sprite creditBackground;

    @Override
    public void onFlagChanged(boolean flag) {
        if (started)
            startEffect.play();
        // Each draw covers the previous one: background, cards, bottom panel, coins, then numbers.
        background.draw();
        drawCards();

        // During dsEntry the bottom panel and its numbers are not drawn.
        if (displayState != DisplayState.dsEntry)
            bottomBackground.draw();
        coinAnimation.animate();
        drawBalances();

    }

    @Override
    public void onPause(boolean flag) {
        super.onPause(flag);
        showButtons(ButtonSets.mainButtons);
    }

    @Override
    protected void drawBalances() {
        prizeText.alignment = Alignment.alRight;

        int amount = currentPrize;
        if (displayState == DisplayState.dsPouringMoney)
            if (boolValue)
                amount = pouredSum;
            else
                amount = pouredSum;

        if (!boolValue) {
            prizeText.drawNumber(prizePos.x, prizePos.y, amount, -1, -1);
            // The right figure is the prize doubled, so 50 shows as 100.
            prizeText.drawNumber(doublePrizePos.x, doublePrizePos.y, amount * 2, -1, -1);
        }

        if (displayState != DisplayState.dsEntry) {

            doubleText.alignment = Alignment.alLeft;
            doubleText.drawNumber(414, 530, amount, -1, -1);
            int balance = gameModel.getCredit();
            if (displayState == DisplayState.dsPouringMoney)
            {
                // While pouring, the shown balance leaves out the sum being poured: credit 500 and
                // pouredSum 40 show 460.
                balance = gameModel.getCredit() - pouredSum;
                coinAnimation.pouredAmount = pouredSum;
            }

            if (boolValue)
                balance = gameModel.getCredit();

            if (!boolValue) {
                if (betBlinking) {
                }
                // Bet shown is per line times lines, so 5 and 9 give 45.
                creditText.drawNumber(betPos.x, betPos.y, betPerLine * lineCount, -1, -1);
            }

            creditText.drawNumber(balancePos.x, balancePos.y, balance, -1, -1);
        }

    }

    public DoubleUpScreen2(GameContext ctx, GameModel3 model) {
        super(ctx, model);

        background.x = 0;
        background.y = 107;
        cardRow.flipFrames = 18;
        cardRow.flipDelay = 6;
        for (int i = 0; i < 5; i++) {
            // Slots step by 140 px starting at 60 (60, 200, 340, 480, 620), before slot 0 is
            // moved.
            cardRow.slots[i].x = (slotSpacing * i) + slotBaseY;

            // the first slot sits closer to the left edge than the spacing gives
            if (i == 0) {
                cardRow.slots[i].x = firstSlotY;
            }
            // All five slots share one vertical position, 225.
            cardRow.slots[i].y = slotX;
            cardRow.slots[i].offsetX = 0;
            cardRow.slots[i].offsetY = 0;
            // A width of 106 against a step of 140 leaves 34 px between cards.
            cardRow.slots[i].width = 106;
            cardRow.slots[i].height = 156;
        }
        prizePos.x = 180;
        prizePos.y = 170;
        doublePrizePos.x = 590;
        doublePrizePos.y = 170;

        betPos.x = 766 + 12;
        betPos.y = 577;

        balancePos.x = 118;
        balancePos.y = 580;

        bottomBackground = new Sprite(ctx);
        bottomBackground.setBackground("Graphics\\Double\\BotMesBack.bmp");
        bottomBackground.x = 62 + 200;
        bottomBackground.y = 519;

        doubleText = new NumberDisplay(ctx, 16);
        doubleText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleText.alignment = Alignment.alRight;

        creditBackground = new Sprite(ctx);
        creditBackground.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBackground.x = 26;
        creditBackground.y = 575;

        prizeText.spacing = 20;
    }

}
