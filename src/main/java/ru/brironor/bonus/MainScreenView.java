package ru.brironor.bonus;

/**
 * Gamble board for this game. It only sets fixed coordinates on the inherited pieces and draws
 * them.
 */
public class MainScreenView extends BaseBoard {

    private NumberDisplay winAmountText;
    private int lastBet;

    public MainScreenView(GameContext context, GameModel3 model) {
        super(context, model);

        tableImage.x = 0.0F;
        tableImage.y = 77.0F;
        bottomPanel.x = 1.0F;
        bottomPanel.y = 558.0F;
        amountFont.spacing = 20;

        winAmountText = new NumberDisplay(screenContext, 16);
        winAmountText.drawText("Fonts\\DoubleToWin.bmp", false);
        winAmountText.alignment = Alignment.alLeft;

        winLabel.x = 262.0F;
        winLabel.y = 519.0F;

        cardAnimation.offsetX = 334.0F;
        cardAnimation.offsetY = 283.0F;
        betPosition.x = 778;
        betPosition.y = 577;
        // All four card sprites sit at the same spot, stacked on one another.
        for (int i = 0; i < 4; ++i) {
            cardSprites[i].x = 339.0F;
            cardSprites[i].y = 289.0F;
        }
        originPosition.x = 0;
        originPosition.y = 0;
        historyPosition.x = 441;
        historyPosition.y = 213;
        winPosition.x = 220;
        winPosition.y = 174;
        doubleWinPosition.x = 594;
        doubleWinPosition.y = 172;
        upperInfoPosition.x = 600;
        upperInfoPosition.y = 401;
        lowerInfoPosition.x = 600;
        lowerInfoPosition.y = 422;
        betPosition.x = 778;
        betPosition.y = 577;
        creditPosition.x = 120;
        creditPosition.y = 577;
        lastBet = 53;
        rightArrow.x = 529.0F;
        rightArrow.y = 324.0F;
        leftArrow.x = 84.0F;
        leftArrow.y = 324.0F;
        // cardAnimation offsets are assigned again here. These later values (338, 287) are the
        // ones in effect.
        cardAnimation.offsetX = 338.0F;
        cardAnimation.offsetY = 287.0F;
    }

    @Override
    public void onFlagChanged(boolean flag) {
        if (showBackground)
            backgroundImage.draw();

        tableImage.draw();

        if (showLeftArrow)
            leftArrow.draw();

        if (showRightArrow)
            rightArrow.draw();

        if (cardAnimation.isEnabled())
            cardAnimation.applyOffset();


        // cards already played in this gamble round, drawn side by side
        for (int i = 0; i < 5; ++i) {
            // A history value of 0 is an empty slot. A value v draws historyCards[v - 1], and each
            // slot is 62 px right of the previous: slot 3 lands at x 441 + 186 = 627.
            if (cardHistory[i] != 0)
                historyCards[cardHistory[i] - 1].setPosition(historyPosition.x + i * 62, historyPosition.y);
        }

        if (overlay.visible)
            overlay.image.draw();

        // The message panel and counters are drawn last, so they sit on top of the table and
        // cards.
        messagePanel.refresh();

        updateCounters();
    }

    @Override
    public void onPause(boolean flag) {
        super.onPause(flag);
        enableButtons(DolphinPearlConfig.creditButtonSlots);
    }



    @Override
    protected void updateCounters() {
        int prevBetValue;
        int balance;

        amountFont.alignment = Alignment.alRight;
        // While money is pouring, the pouring amount replaces the gamble amount. The doubled
        // figure is twice it: 50 shows 100.
        prevBetValue = gambleAmount;
        if (displayState == DisplayState.dsPouringMoney) {
            prevBetValue = pouringAmount;
        }

        if (!hideBets) {
            amountFont.drawNumber(winPosition.x, winPosition.y, prevBetValue, -1, -1);
            amountFont.drawNumber(doubleWinPosition.x, doubleWinPosition.y, prevBetValue * 2, -1, -1);
        }

        if (displayState != DisplayState.dsEntry) {
            // The win text is left out while the user's card or all cards are on show.
            if ((displayState != DisplayState.dsShowUserCard) && (displayState != DisplayState.dsShowUserCardAndSay) && (displayState != DisplayState.dsShowAllCards)) {
                winAmountText.alignment = Alignment.alLeft;
                winAmountText.drawNumber(414.0F, 530.0F, prevBetValue, -1, -1);
            }

            balance = gameModel.getCredit();
            if (displayState == DisplayState.dsPouringMoney) {
                // The pouring amount is taken off the displayed balance: credit 1000 with 200
                // pouring shows 800.
                balance = gameModel.getCredit() - pouringAmount;
                messagePanel.winAmount = pouringAmount;
            }

            // With bets hidden, the full credit is shown and the pouring subtraction is discarded.
            if (hideBets.booleanValue())
                balance = gameModel.getCredit();

            if (!hideBets) {
                if (altBetDisplay) {
                }
                // Total bet is per-line bet times line count, e.g. 5 * 10 = 50.
                creditFont.drawNumber(betPosition.x, betPosition.y, betPerLine * lineCount, -1, -1);
            }

            creditFont.drawNumber(creditPosition.x, creditPosition.y, balance, -1, -1);
        }
    }
}
