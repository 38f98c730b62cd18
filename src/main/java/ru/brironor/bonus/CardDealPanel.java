/*
 * Runs a card risk round on top of BaseBoard. The constructor fixes screen positions, and
 * onRiskTick steps a timed sequence from showing the player's card, to revealing all cards, to
 * ending or starting the next round. onFlagChanged redraws the whole scene and finishes with
 * drawCounters and the shared baseScreen. The state, model.spinOutcome and boolValue decide both
 * the step transitions and which counters appear. baseScreen.prizeAmount is written from here, so
 * the message panel shows the current win or pot.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

public class CardDealPanel extends BaseBoard {
    private int cardSpacing;

    public CardDealPanel(GameContext game, GameModel3 bonusGame) {
        super(game, bonusGame);

        doubleBackdrop.y = 110;
        creditBack.x = 24;
        creditBack.y = 576;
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
        packAnim.offsetX = 335;
        packAnim.offsetY = 285;
        lightBlack.x = 532;
        lightBlack.y = 318;
        lightRed.x = 88;
        lightRed.y = 318;
        // These values replace the card origin assigned a few lines above, so cards are laid out
        // from 377,204 with 62 between slots.
        cardRowPos.x = 377;
        cardRowPos.y = 204;
        cardSpacing = 62;

        Sprite deckSprite;
        // The first four card sprites all start stacked at 335,285, and the first four suit
        // sprites share a y of 226.
        for (int i = 0; i < 4; ++i) {
            deckSprite = cardSprites[i];
            deckSprite.x = 335;
            deckSprite.y = 285;
            suitSprites[i].y = 226;
        }
    }

    @Override
    protected void onRiskTick(Object data) {
        switch (state) {
            // Each case sets the next state and the riskButton interval for the following tick, so
            // the sequence runs dsShowUserCard, dsShowUserCardAndSay, dsShowAllCards. The interval
            // is 72 before the reveal and 24 after it.
            case dsShowUserCard:
                shownCredit = model.totalWin;
                riskButton.interval = 72;
                riskButton.setEnabled(Boolean.valueOf(true));
                setState(DisplayState.dsShowUserCardAndSay);
                switch (model.spinOutcome) {
                    case dgWin:
                        // The sound is picked by roundCount - 1, so roundCount must be at least 1
                        // here and within the length of openCardSounds.
                        SoundEffect eff = (SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(openCardSounds[roundCount - 1]);
                        eff.play();
                        baseScreen.prizeAmount = model.totalWin;
                        break;
                    default:
                        break;
                }
                break;
            case dsShowUserCardAndSay:
                riskButton.interval = 24;
                riskButton.setEnabled(Boolean.valueOf(true));
                setState(DisplayState.dsShowAllCards);
                break;
            case dsShowAllCards:
                // A loss, or a true boolValue, zeroes baseCredit and exits; otherwise another
                // round starts. boolValue is unboxed here, so it must not be null.
                if (model.spinOutcome == ru.brironor.main.GameOutcome.dgLoss || boolValue.booleanValue()) {
                    baseCredit = 0;
                    startExit();
                } else {
                    nextRound();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFlagChanged(boolean flag) {

        if (started)
            background.draw();
        doubleBackdrop.draw();
        if (redChosen)
            lightRed.draw();
        if (blackChosen)
            lightBlack.draw();
        if (packAnim.isEnabled())
            packAnim.applyOffset();

        // Lay out the dealt cards left to right from the card origin
        for (int i = 0; i < 6; i++) {
            // A slot value v selects suitSprites[v - 1], so 0 marks an empty slot. For example,
            // slot 2 lands at x 377 + 2 * 62 = 501.
            if (cardValues[i] != 0) {
                suitSprites[cardValues[i] - 1].setPosition(cardRowPos.x + i * cardSpacing, cardRowPos.y);
            }
        }

        if (flipper.visible)
            flipper.sprite.draw();
        drawCounters();
        if (state != DisplayState.dsEntry) {
        }
        // baseScreen is drawn after the board and counters, as the last step of each redraw.
        baseScreen.draw();
    }

    @Override
    public void onPause(boolean active) {
        super.onPause(active);
        drawNow(SilverFoxSettings.bonusButtons);
    }

    @Override
    protected void drawCounters() {
        doubleText.alignment = Alignment.alRight;
        // While money is pouring, the pot replaces shownCredit. The second number is always twice
        // the first, so 40 shows 40 and 80.
        int amount = shownCredit;
        if (state == DisplayState.dsPouringMoney)
            amount = pot;
        if (!boolValue.booleanValue()) {
            doubleText.drawNumber(creditPos.x, creditPos.y, amount, -1, -1);
            doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, amount * 2, -1, -1);
        }
        if (state != DisplayState.dsEntry) {
            int balance = model.getUnitCount();
            // During pouring, the shown balance drops by the pot and the pot is passed to
            // baseScreen.prizeAmount. For example, 500 units with a pot of 40 show 460.
            if (state == DisplayState.dsPouringMoney) {
                balance = model.getUnitCount() - pot;
                baseScreen.prizeAmount = pot;
            }
            int val2 = balance;
            // When boolValue is true, the full unit count is shown, and the credit, doubled credit
            // and lines * lineBet total are skipped.
            if (boolValue.booleanValue())
                val2 = model.getUnitCount();
            if (!boolValue.booleanValue()) {
                if (showPrizeTotals) {
                }
                backFont.drawNumber(totalPos.x, totalPos.y, lines * lineBet, -1, -1);
            }
            creditBack.draw();
            backFont.drawNumber(balancePos.x, balancePos.y, val2, -1, -1);
        }
    }
}
