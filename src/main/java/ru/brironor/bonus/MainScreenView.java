/*
 * Lays out and draws the red/black card screen. The constructor fixes the positions of the
 * backdrop, cards, lights and counters. onFlagChanged then redraws in order: background, backdrop,
 * chosen-colour light, card pack, the cards already played, the flipped card, the message strip
 * held in baseScreen, and last the counters. drawCounters shows the stake and its double, the win
 * and the balance, using pot in place of shownCredit while money is pouring.
 */
package ru.brironor.bonus;

public class MainScreenView extends BaseBoard {

    private NumberDisplay winAmountText;
    private int lastBet;

    public MainScreenView(GameContext context, GameModel3 model) {
        super(context, model);

        doubleBackdrop.x = 0.0F;
        doubleBackdrop.y = 77.0F;
        creditBack.x = 1.0F;
        creditBack.y = 558.0F;
        doubleText.spacing = 20;

        // Left-aligned win digits that drawCounters writes at (414, 530) inside the message strip.
        winAmountText = new NumberDisplay(context, 16);
        winAmountText.drawText("Fonts\\DoubleToWin.bmp", false);
        winAmountText.alignment = Alignment.alLeft;

        botMesBack.x = 262.0F;
        botMesBack.y = 519.0F;

        packAnim.offsetX = 334.0F;
        packAnim.offsetY = 283.0F;
        totalPos.x = 778;
        totalPos.y = 577;
        for (int i = 0; i < 4; ++i) {
            cardSprites[i].x = 339.0F;
            cardSprites[i].y = 289.0F;
        }
        scrollOffset.x = 0;
        scrollOffset.y = 0;
        cardRowPos.x = 441;
        cardRowPos.y = 213;
        creditPos.x = 220;
        creditPos.y = 174;
        doubleCreditPos.x = 594;
        doubleCreditPos.y = 172;
        winPos.x = 600;
        winPos.y = 401;
        winCountPos.x = 600;
        winCountPos.y = 422;
        totalPos.x = 778;
        totalPos.y = 577;
        balancePos.x = 120;
        balancePos.y = 577;
        lastBet = 53;
        lightBlack.x = 529.0F;
        lightBlack.y = 324.0F;
        lightRed.x = 84.0F;
        lightRed.y = 324.0F;
        // packAnim offsets are assigned again here. These later values (338, 287) are the
        // ones in effect.
        packAnim.offsetX = 338.0F;
        packAnim.offsetY = 287.0F;
    }

    @Override
    public void onFlagChanged(boolean flag) {
        // The full background is drawn only after the screen has started, but the backdrop is
        // drawn every time.
        if (started)
            background.draw();

        doubleBackdrop.draw();

        if (redChosen)
            lightRed.draw();

        if (blackChosen)
            lightBlack.draw();

        if (packAnim.isEnabled())
            packAnim.applyOffset();


        // cards already played in this gamble round, drawn side by side
        for (int i = 0; i < 5; ++i) {
            // A history value of 0 is an empty slot. A value v draws suitSprites[v - 1], and each
            // slot is 62 px right of the previous: slot 3 lands at x 441 + 186 = 627.
            if (cardValues[i] != 0)
                suitSprites[cardValues[i] - 1].setPosition(cardRowPos.x + i * 62, cardRowPos.y);
        }

        if (flipper.visible)
            flipper.sprite.draw();

        baseScreen.draw();

        drawCounters();
    }

    @Override
    public void onPause(boolean flag) {
        super.onPause(flag);
        drawNow(DolphinPearlConfig.creditButtonSlots);
    }



    @Override
    protected void drawCounters() {
        int prevBetValue;
        int balance;

        doubleText.alignment = Alignment.alRight;
        // The stake is shownCredit, or pot while pouring, and the right column shows twice it: 25
        // shows 50.
        prevBetValue = shownCredit;
        if (state == DisplayState.dsPouringMoney) {
            prevBetValue = pot;
        }

        if (!boolValue) {
            doubleText.drawNumber(creditPos.x, creditPos.y, prevBetValue, -1, -1);
            doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, prevBetValue * 2, -1, -1);
        }

        // In dsEntry no counters are drawn. The win amount is also hidden while cards are being
        // shown.
        if (state != DisplayState.dsEntry) {
            if ((state != DisplayState.dsShowUserCard) && (state != DisplayState.dsShowUserCardAndSay) && (state != DisplayState.dsShowAllCards)) {
                winAmountText.alignment = Alignment.alLeft;
                winAmountText.drawNumber(414.0F, 530.0F, prevBetValue, -1, -1);
            }

            balance = model.getUnitCount();
            // While pouring, the balance excludes the pot still to be added: 400 units with a pot
            // of 100 shows 300. The pot is also copied into the message strip's prizeAmount.
            if (state == DisplayState.dsPouringMoney) {
                balance = model.getUnitCount() - pot;
                baseScreen.prizeAmount = pot;
            }

            // boolValue overrides the pouring balance with the full unit count.
            if (boolValue)
                balance = model.getUnitCount();

            if (!boolValue) {
                if (showPrizeTotals) {
                }
                backFont.drawNumber(totalPos.x, totalPos.y, lineBet * lines, -1, -1);
            }

            backFont.drawNumber(balancePos.x, balancePos.y, balance, -1, -1);
        }
    }
}
