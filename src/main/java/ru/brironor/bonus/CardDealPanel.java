package ru.brironor.bonus;

import ru.brironor.main.GameState;

/**
 * Card-deal bonus board. Positions are fixed in the constructor, and the reveal is driven as a
 * timed state sequence.
 */
public class CardDealPanel extends BaseBoard {
    private int cardSpacing;

    public CardDealPanel(GameContext game, GameModel3 bonusGame) {
        super(game, bonusGame);

        titleBanner.y = 110;
        creditLabel.x = 24;
        creditLabel.y = 576;
        winDisplay.spacing = 20;
        amountDisplay.alignment = Alignment.alRight;

        boardOrigin.x = 0;
        boardOrigin.y = 0;
        cardOrigin.x = 303;
        cardOrigin.y = 146;
        winPos.x = 194;
        winPos.y = 174;
        doublePos.x = 586;
        doublePos.y = 174;
        sideAPos.x = 600;
        sideAPos.y = 401;
        sideBPos.x = 600;
        sideBPos.y = 422;
        betPos.x = 778;
        betPos.y = 577;
        balancePos.x = 120;
        balancePos.y = 577;
        dealerSprite.x = 335;
        dealerSprite.y = 285;
        discardPile.x = 532;
        discardPile.y = 318;
        drawPile.x = 88;
        drawPile.y = 318;
        // Assigned a second time; these later values (377, 204) are the ones in effect.
        cardOrigin.x = 377;
        cardOrigin.y = 204;
        cardSpacing = 62;

        Sprite deckSprite;
        // All four deck sprites start stacked on the dealer position, and their face-up cards
        // share one row.
        for (int i = 0; i < 4; ++i) {
            deckSprite = deckSprites[i];
            deckSprite.x = 335;
            deckSprite.y = 285;
            cardSprites[i].y = 226;
        }
    }

    @Override
    protected void onDisplayState(Object data) {
        switch (displayState) {
            case dsShowUserCard:
                // Sequence: dsShowUserCard waits 72, then dsShowUserCardAndSay waits 24, then
                // dsShowAllCards.
                shownAmount = game.totalWin;
                screen.delay = 72;
                screen.onBoolChanged(Boolean.valueOf(true));
                setDisplayState(DisplayState.dsShowUserCardAndSay);
                switch (game.spinOutcome) {
                    case dgWin:
                        // soundIds is indexed from pickedIndex - 1, so pickedIndex must be at
                        // least 1 while a win is shown.
                        SoundEffect eff = (SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(soundIds[pickedIndex - 1]);
                        eff.play();
                        winSummary.amount = game.totalWin;
                        break;
                    default:
                        break;
                }
                break;
            case dsShowUserCardAndSay:
                screen.delay = 24;
                screen.onBoolChanged(Boolean.valueOf(true));
                setDisplayState(DisplayState.dsShowAllCards);
                break;
            case dsShowAllCards:
                // A loss or a true boolValue ends the round with no cards dealt. Otherwise the
                // remaining cards are revealed.
                if (game.spinOutcome == ru.brironor.main.GameOutcome.dgLoss || boolValue.booleanValue()) {
                    cardsDealt = 0;
                    endRound();
                } else {
                    revealCards();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFlagChanged(boolean flag) {

        if (started)
            entryEffect.play();
        titleBanner.draw();
        if (drawPileVisible)
            drawPile.draw();
        if (discardVisible)
            discardPile.draw();
        if (dealerSprite.isReady())
            dealerSprite.play();

        // Lay out the dealt cards left to right from the card origin
        for (int i = 0; i < 6; i++) {
            // Slot values are 1-based card indices and 0 marks an empty slot. Slot 2 lands at x =
            // 377 + 2 * 62 = 501.
            if (handSlots[i] != 0) {
                cardSprites[handSlots[i] - 1].setPosition(cardOrigin.x + i * cardSpacing, cardOrigin.y);
            }
        }

        if (overlay.visible)
            overlay.content.draw();
        updateAmounts();
        if (displayState != DisplayState.dsEntry) {
        }
        winSummary.draw();
    }

    @Override
    public void onPause(boolean active) {
        super.onPause(active);
        // Applied after the base handling so the bonus button layout is set last.
        setLayout(ButtonLayouts.bonusButtons);
    }

    @Override
    protected void updateAmounts() {
        winDisplay.alignment = Alignment.alRight;
        int amount = shownAmount;
        // While money is pouring, the win shows the poured part and the balance drops by it, e.g.
        // 500 units pouring 120 shows a balance of 380.
        if (displayState == DisplayState.dsPouringMoney)
            amount = pouringAmount;
        // When boolValue is true, the win, doubled win and bet are hidden. Otherwise the double
        // shows twice the win, e.g. 25 and 50.
        if (!boolValue.booleanValue()) {
            winDisplay.drawNumber(winPos.x, winPos.y, amount, -1, -1);
            winDisplay.drawNumber(doublePos.x, doublePos.y, amount * 2, -1, -1);
        }
        if (displayState != DisplayState.dsEntry) {
            int balance = game.getUnitCount();
            if (displayState == DisplayState.dsPouringMoney) {
                balance = game.getUnitCount() - pouringAmount;
                winSummary.amount = pouringAmount;
            }
            int val2 = balance;
            if (boolValue.booleanValue())
                val2 = game.getUnitCount();
            if (!boolValue.booleanValue()) {
                if (bonusFlag) {
                }
                // Bet is lines times line bet, e.g. 9 * 5 = 45.
                amountDisplay.drawNumber(betPos.x, betPos.y, lineCount * lineBet, -1, -1);
            }
            creditLabel.draw();
            amountDisplay.drawNumber(balancePos.x, balancePos.y, val2, -1, -1);
        }
    }
}
