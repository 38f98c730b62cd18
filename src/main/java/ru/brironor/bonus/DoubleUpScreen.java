package ru.brironor.bonus;

public class DoubleUpScreen extends BaseBoard {
    private NumberDisplay doubleFont;

    public DoubleUpScreen(GameContext context, GameModel3 model) {
        super(context, model);
        int i;

        winCounter.x = 0f;
        winCounter.y = 107f;
        statusSprite.x = 1f;
        statusSprite.y = 558f;
        totalDisplay.spacing = 20;
        doubleFont = new NumberDisplay(this.context, 16);
        doubleFont.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleFont.alignment = Alignment.alLeft;
        entrySprite.x = 262f;
        entrySprite.y = 519f;
        dealer.posX = 334f;
        dealer.posY = 283f;
        betPosition.x = 778;
        betPosition.y = 577;
        // All four chips start stacked at the dealer's position.
        for (i = 0; i < 4; i++) {
            chipSprites[i].x = 334f;
            chipSprites[i].y = 283f;
        }
        rightChip.x = 87f;
        rightChip.y = 316f;
        leftChip.x = 531f;
        leftChip.y = 316f;
        cardBase.x = 376;
        cardBase.y = 202;
        leftTotalPos.x = 180;
        leftTotalPos.y = 170;
        rightTotalPos.x = 590;
        rightTotalPos.y = 170;
        balancePosition.x = 118;
        balancePosition.y = 580;
    }

    @Override
    public void onFlagChanged( boolean value) {
        int i;
        if (started) {
            pourer.draw();
        }
        winCounter.draw();
        if (showRight) {
            rightChip.draw();
        }
        if (showLeft) {
            leftChip.draw();
        }
        if (dealer.isFinished()) {
            dealer.show();
        }
        // Six card slots. A zero entry is an empty slot; any other value is a 1-based index into
        // cardSprites. The slots are 62 px apart, so slot 2 sits at 376 + 124 = 500.
        for (i = 0; i < 6; i++) {
            if (reelCards[i] != 0) {
                cardSprites[reelCards[i] - 1].setPosition( cardBase.x + i * 62, cardBase.y);
            }
        }
        if (sidePanel.isOpen) {
            sidePanel.content.draw();
        }
        // The entry sprite is drawn in every state except dsEntry itself.
        if (displayState != DisplayState.dsEntry) {
            entrySprite.draw();
        }
        payoutSprite.draw();

        updateLabels();
    }

    @Override
    public void onPause(boolean isPause) {
        super.onPause( isPause);
        applyConfig(ColumbusConfig2.prizeButtons);
    }

    @Override
    protected void updateLabels() {
        totalDisplay.alignment = Alignment.alRight;
        int amount = totalAmount;
        // While money is being poured, the displays show only the poured part, not the total.
        if (displayState == DisplayState.dsPouringMoney){
            amount = pouredAmount;
        }
        if (!isHeld) {
            totalDisplay.drawNumber(leftTotalPos.x, leftTotalPos.y, amount, -1, -1);
            // The right-hand total is the doubled stake, for example 50 shows 100.
            totalDisplay.drawNumber(rightTotalPos.x, rightTotalPos.y, amount * 2, -1, -1);
        }
        if (displayState != DisplayState.dsEntry) {
            // The amount to win is hidden while any card reveal is on screen.
            if (displayState != DisplayState.dsShowUserCard && displayState != DisplayState.dsShowUserCardAndSay && displayState != DisplayState.dsShowAllCards)
                {
                doubleFont.alignment = Alignment.alLeft;
                doubleFont.drawNumber( 414f, 530f, amount, -1, -1);
            }
            int creditAmount = gameModel.getCredit();
            if (displayState == DisplayState.dsPouringMoney) {
                // The pour is taken off the shown credit and handed to the payout sprite. For
                // example, credit 500 with 120 poured shows 380.
                creditAmount = gameModel.getCredit() - pouredAmount;
                payoutSprite.pendingAmount = pouredAmount;
            }
            // When held, the balance shows the full credit without the pour deduction.
            int balanceAmount = isHeld ? gameModel.getCredit() : creditAmount;
                if (!isHeld) {
                    if (isPaused) {

                    }
                    // Bet is lines times unit, for example 9 × 5 = 45.
                    betDisplay.drawNumber(betPosition.x, betPosition.y, betLines * betUnit, -1, -1);
                }
                betDisplay.drawNumber(balancePosition.x, balancePosition.y, balanceAmount, -1, -1);

        }
    }
}
