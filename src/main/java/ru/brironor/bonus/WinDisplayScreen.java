/*
 * Lays out the gamble board in the constructor, then steps a card reveal on each risk tick,
 * redraws the whole board when the flag changes and draws its counters. onRiskTick moves from
 * dsShowUserCard to dsShowUserCardAndSay to dsShowAllCards, re-enabling riskButton at each step,
 * and the last step starts the next round or clears baseCredit and exits. drawCounters shows
 * shownCredit, captured at the first step, unless state is dsPouringMoney, when pot is shown
 * instead.
 */
package ru.brironor.bonus;

public class WinDisplayScreen extends BaseBoard {
    private NumberDisplay winFont;
    private int cardSpacing;

    public WinDisplayScreen(GameContext gameContext, GameModel3 gameModel) {
        super(gameContext, gameModel);
        int i;
        doubleBackdrop.y = 110.0f;
        creditBack.x = 24.0f;
        creditBack.y = 576.0f;
        doubleText.spacing = 20;
        backFont.alignment = Alignment.alRight;

        scrollOffset.x = 0;
        scrollOffset.y = 0;

        cardRowPos.x = 303;
        cardRowPos.y = 146;
        creditPos.x = 194;
        creditPos.y = 174;
        doubleCreditPos.x = 586;
        doubleCreditPos.y = 174;
        winPos.x = 600;
        winPos.y = 401;
        winCountPos.x = 600;
        winCountPos.y = 422;
        totalPos.x = 778;
        totalPos.y = 577;
        balancePos.x = 120;
        balancePos.y = 577;

        packAnim.offsetX = 335.0f;
        packAnim.offsetY = 285.0f;
        lightBlack.x = 532.0f;
        lightBlack.y = 318.0f;
        lightRed.x = 88.0f;
        lightRed.y = 318.0f;
        // Assumes cardSprites and suitSprites each hold at least four entries.
        for (i = 0; i < 4; i++) {
            cardSprites[i].x = 335.0f;
            cardSprites[i].y = 285.0f;
            suitSprites[i].y = 226.0f;
        }
        cardRowPos.x = 377;
        cardRowPos.y = 204;
        // Card slot i is drawn at cardRowPos.x + 62 * i, so slot 5 lands at x 687.
        cardSpacing = 62;
        botMesBack.x = 209.0f;
        botMesBack.y = 503.0f;
        // winFont is private and is read only by drawCounters, which draws the win figure with it
        // right-aligned at 380, 523.
        winFont = new NumberDisplay(gameContext, 18);
        winFont.drawText("Fonts\\DoubleToWin.bmp", false);
        winFont.alignment = Alignment.alRight;
    }

    @Override
    protected void onRiskTick(Object sender) {
        switch (state) {
            case dsShowUserCard:
                // shownCredit is captured here for drawCounters; the risk interval then drops from
                // 72 in this step to 24 in the next.
                shownCredit = model.totalWin;
                riskButton.interval = 72;
                riskButton.setEnabled(true);
                setState(DisplayState.dsShowUserCardAndSay);
                // Only a win plays a sound; roundCount must be at least 1 and within openCardSounds.
                switch (model.spinOutcome) {
                    case dgWin:
                        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(openCardSounds[roundCount - 1])).play();
                        // baseScreen's prize is updated only when the outcome is dgWin; other
                        // outcomes leave it as it was.
                        baseScreen.prizeAmount = model.totalWin;
                        break;
                }
                break;
            case dsShowUserCardAndSay:
                riskButton.interval = 24;
                riskButton.setEnabled(true);
                setState(DisplayState.dsShowAllCards);
                break;
            case dsShowAllCards:
                // A loss or a set boolValue zeroes baseCredit and calls startExit; any other
                // outcome begins the next round.
                if (model.spinOutcome != ru.brironor.main.GameOutcome.dgLoss && !boolValue) {
                    nextRound();
                } else {
                    baseCredit = 0;
                    startExit();
                }
                break;
        }
    }

    @Override
    public void onFlagChanged(boolean flag) {
        ((ColdSpellGame) scene).updateReels();
        background.draw();
        doubleBackdrop.draw();
        if (redChosen)
            lightRed.draw();
        if (blackChosen)
            lightBlack.draw();
        if (packAnim.isEnabled()) {
            packAnim.applyOffset();
        }
        // The loop reads six slots, so cardValues must hold at least six entries.
        for (int i = 0; i < 6; i++) {
            // A value of 0 marks an empty slot; a value v uses suitSprites[v - 1], so v must be
            // within 1 and the length of suitSprites.
            if (cardValues[i] != 0) {
                suitSprites[cardValues[i] - 1].setPosition((float) cardRowPos.x + (float) cardSpacing * i, (float) cardRowPos.y);
            }
        }
        if (flipper.visible) {
            flipper.sprite.draw();
        }
        if (state != DisplayState.dsEntry) {
            botMesBack.draw();
        }
        baseScreen.draw();
        drawCounters();
    }

    @Override
    public void onPause(boolean flag) {
        super.onPause(flag);
        // The ColdSpellConfig bonus buttons are drawn after the parent has handled the pause.
        drawNow(ColdSpellConfig.bonusButtons);
    }

    @Override
    protected void drawCounters() {
        doubleText.alignment = Alignment.alRight;
        int creditCount = shownCredit;
        // While pouring, pot replaces shownCredit in every figure below, e.g. pot 40 shows 40 and
        // a doubled 80.
        if (state == DisplayState.dsPouringMoney) {
            creditCount = pot;
        }
        if (!boolValue) {
            doubleText.drawNumber(creditPos.x, creditPos.y, creditCount, -1, -1);
            doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, creditCount * 2, -1, -1);
        }
        if (state != DisplayState.dsEntry) {
            winFont.drawNumber(380.0f, 523.0f, creditCount, -1, -1);
            int accountBalance = model.getUnitCount();
            if (state == DisplayState.dsPouringMoney) {
                // While pouring, the pot is taken off the unit count, e.g. 1000 units with pot 40
                // show 960, and baseScreen's prize follows the pot.
                accountBalance = model.getUnitCount() - pot;
                baseScreen.prizeAmount = pot;
            }
            if (!boolValue) {
                if (showPrizeTotals) {
                }
                // The total is lines times lineBet, e.g. 9 lines at 10 each shows 90.
                backFont.drawNumber(totalPos.x, totalPos.y, lines * lineBet, -1, -1);
            }
            if (boolValue) {
                // With boolValue set, any pot deduction is dropped and the full unit count is
                // shown.
                accountBalance = model.getUnitCount();
            }
            backFont.drawNumber(balancePos.x, balancePos.y, accountBalance, -1, -1);
        }
    }
}
