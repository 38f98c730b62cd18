package ru.brironor.bonus;

public class WinDisplayScreen extends BaseBoard {
    private NumberDisplay winFont;
    private int cardSpacing;

    public WinDisplayScreen(GameContext gameContext, GameModel3 gameModel) {
        super(gameContext, gameModel);
        int i;
        titleSprite.top = 110.0f;
        panelSprite.left = 24.0f;
        panelSprite.top = 576.0f;
        amountFont.charSpacing = 20;
        creditFont.alignment = Alignment.alRight;

        originPoint.x = 0;
        originPoint.y = 0;

        cardsOrigin.x = 303;
        cardsOrigin.y = 146;
        stakePoint.x = 194;
        stakePoint.y = 174;
        doubledPoint.x = 586;
        doubledPoint.y = 174;
        upperInfoPoint.x = 600;
        upperInfoPoint.y = 401;
        lowerInfoPoint.x = 600;
        lowerInfoPoint.y = 422;
        totalBetPoint.x = 778;
        totalBetPoint.y = 577;
        creditPoint.x = 120;
        creditPoint.y = 577;

        cardAnimation.posX = 335.0f;
        cardAnimation.posY = 285.0f;
        rightHighlight.left = 532.0f;
        rightHighlight.top = 318.0f;
        leftHighlight.left = 88.0f;
        leftHighlight.top = 318.0f;
        // Assumes cardBacks and cardFaces each hold at least four entries.
        for (i = 0; i < 4; i++) {
            cardBacks[i].left = 335.0f;
            cardBacks[i].top = 285.0f;
            cardFaces[i].top = 226.0f;
        }
        cardsOrigin.x = 377;
        cardsOrigin.y = 204;
        // Card slot i is drawn at cardsOrigin.x + 62 * i, so slot 5 lands at x 687.
        cardSpacing = 62;
        stakeLabel.left = 209.0f;
        stakeLabel.top = 503.0f;
        winFont = new NumberDisplay(gameContext, 18);
        winFont.drawText("Fonts\\DoubleToWin.bmp", false);
        winFont.alignment = Alignment.alRight;
    }

    @Override
    protected void onStateChanged(Object sender) {
        // Sequence: dsShowUserCard waits 72 ticks, then dsShowUserCardAndSay waits 24, then
        // dsShowAllCards decides whether to continue or exit.
        switch (state) {
            case dsShowUserCard:
                // The stake is fixed from the total win when the card is shown.
                stake = model.totalWin;
                timer.delay = 72;
                timer.start(true);
                setState(DoubleState.dsShowUserCardAndSay);
                // Only a win plays a sound; winStep must be at least 1 and within winSounds.
                switch (model.doubleResult) {
                    case dgWin:
                        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(winSounds[winStep.intValue() - 1])).play();
                        winDisplay.amount = model.totalWin;
                        break;
                }
                break;
            case dsShowUserCardAndSay:
                timer.delay = 24;
                timer.start(true);
                setState(DoubleState.dsShowAllCards);
                break;
            case dsShowAllCards:
                // Play continues only when the round was not lost and nothing was collected;
                // otherwise the choice is reset before leaving.
                if (model.doubleResult != ru.brironor.main.GameOutcome.dgLoss && !collected) {
                    offerNextRound();
                } else {
                    choice = 0;
                    exitDouble();
                }
                break;
        }
    }

    /**
     * Draw order sets layering: later calls appear over earlier ones. The game must be a
     * ColdSpellGame or the cast fails.
     */
    @Override
    public void onFlagChanged(boolean flag) {
        ((ColdSpellGame) game).updateReels();
        backgroundSprite.draw();
        titleSprite.draw();
        if (showLeftHighlight)
            leftHighlight.draw();
        if (showRightHighlight)
            rightHighlight.draw();
        if (cardAnimation.isActive()) {
            cardAnimation.draw();
        }
        for (int i = 0; i < 6; i++) {
            // A value of 0 marks an empty slot; a value v uses cardFaces[v - 1], so v must be
            // within 1 and the length of cardFaces.
            if (cards[i] != 0) {
                cardFaces[cards[i] - 1].setPosition((float) cardsOrigin.x + (float) cardSpacing * i, (float) cardsOrigin.y);
            }
        }
        if (overlay.visible) {
            overlay.sprite.draw();
        }
        if (state != DoubleState.dsEntry) {
            stakeLabel.draw();
        }
        winDisplay.draw();
        drawAmounts();
    }

    @Override
    public void onPause(boolean flag) {
        super.onPause(flag);
        // Set after the base call so these hit areas are the ones left in place.
        setHitAreas(ColdSpellConfig.bonusButtons);
    }

    @Override
    protected void drawAmounts() {
        amountFont.alignment = Alignment.alRight;
        // While money is pouring, the pouring amount is shown in place of the stake; a stake of 50
        // shows 100 as the doubled amount.
        int creditCount = stake;
        if (state == DoubleState.dsPouringMoney) {
            creditCount = pouring;
        }
        if (!collected) {
            amountFont.drawNumber(stakePoint.x, stakePoint.y, creditCount, -1, -1);
            amountFont.drawNumber(doubledPoint.x, doubledPoint.y, creditCount * 2, -1, -1);
        }
        if (state != DoubleState.dsEntry) {
            winFont.drawNumber(380.0f, 523.0f, creditCount, -1, -1);
            int accountBalance = model.getCredits();
            if (state == DoubleState.dsPouringMoney) {
                // With 500 credits and 120 pouring, the balance shows 380 until pouring ends.
                accountBalance = model.getCredits() - pouring;
                winDisplay.amount = pouring;
            }
            if (!collected) {
                if (highlightBet) {
                }
                // Total bet is lines times line bet, for example 9 lines at 2 each shows 18.
                creditFont.drawNumber(totalBetPoint.x, totalBetPoint.y, lineCount * lineBet, -1, -1);
            }
            if (collected) {
                // Once collected, the full credit balance is shown.
                accountBalance = model.getCredits();
            }
            creditFont.drawNumber(creditPoint.x, creditPoint.y, accountBalance, -1, -1);
        }
    }
}
