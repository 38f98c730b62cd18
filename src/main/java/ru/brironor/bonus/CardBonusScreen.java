package ru.brironor.bonus;

import ru.brironor.main.DoubleResult;
import ru.brironor.main.GameState;

/**
 * Card bonus board. All positions are fixed screen coordinates; the constructor only lays out
 * sprites, and the state handlers below drive the card round.
 */
public class CardBonusScreen extends BaseBoard {

    private int cardSpacing;

    public CardBonusScreen(GameContext context, GameModel3 model) {
        super(context, model);
        titleBar.y = 110;
        statusBar.x = 24;
        statusBar.y = 576;
        creditText.fontSize = 20;
        amountText.alignment = Alignment.alRight;
        origin.x = 0;
        origin.y = 0;
        cardsPos.x = 303;
        cardsPos.y = 146;
        leftPos.x = 194;
        leftPos.y = 174;
        rightPos.x = 586;
        rightPos.y = 174;
        lineBetPos.x = 600;
        lineBetPos.y = 401;
        winPos.x = 600;
        winPos.y = 422;
        betPos.x = 778;
        betPos.y = 577;
        creditPos.x = 120;
        creditPos.y = 577;
        bonusSprite.offsetX = 335;
        bonusSprite.offsetY = 285;
        cardsSprite.x = 532;
        cardsSprite.y = 318;
        helpSprite.x = 88;
        helpSprite.y = 318;
        // These overwrite the 303/146 set above. Cards are laid out from 377/204.
        cardsPos.x = 377;
        cardsPos.y = 204;
        // Card slot j is drawn at cardsPos.x + 62 * j. For example, slot 2 lands at x = 377 + 124
        // = 501.
        cardSpacing = 62;
        // Four card backs and faces are placed, so both arrays need at least four entries.
        for (int i = 0; i < 4; i++) {
            cardBacks[i].x = 335;
            cardBacks[i].y = 285;
            cardFaces[i].y = 226;
        }
    }

    @Override
    protected void onStateEntered(Object arg) {
        // Each step arms the timer before switching state, giving the chain dsShowUserCard, then
        // dsShowUserCardAndSay, then dsShowAllCards.
        switch (state) {
            case dsShowUserCard:
                displayValue = model.freeCount;
                timer.interval = 72;
                timer.setEnabled(Boolean.valueOf(true));
                changeState(CardGameState.dsShowUserCardAndSay);
                switch (model.outcome) {
                    case dgWin:
                        // selectedIndex is 1-based here; a value of 0 would index slotPoints at
                        // -1.
                        SoundEffect fx1 = (SoundEffect) GameState.connection.sounds.sounds.get(slotPoints[selectedIndex - 1]);
                        fx1.play();
                        infoScreen.winAmount = model.freeCount;
                        break;
                }
                break;
            case dsShowUserCardAndSay:
                timer.interval = 24;
                timer.setEnabled(Boolean.valueOf(true));
                changeState(CardGameState.dsShowAllCards);
                break;
            case dsShowAllCards:
                // On a loss, or while the balance is hidden, no cards are dealt. The turn index is
                // reset before the round is finished.
                if (model.outcome != DoubleResult.dgLoss && !balanceHidden)
                    dealCards();
                else {
                    turnIndex = 0;
                    finishCards();
                }
                break;
        }
    }

    @Override
    public void onFlagChanged(boolean arg) {
        if (dirty)
            background.draw();
        titleBar.draw();
        if (helpVisible)
            helpSprite.draw();
        if (cardsVisible)
            cardsSprite.draw();
        if (bonusSprite.isVisible())
            bonusSprite.applyOffset();
        // drawnCards holds six slots of 1-based card ids, and 0 marks an empty slot, so the face
        // index is id - 1.
        for (int j = 0; j < 6; j++) {
            if (drawnCards[j] != 0) {
                cardFaces[drawnCards[j] - 1].setPosition(cardsPos.x + cardSpacing * j, cardsPos.y);
            }
        }
        if (doubleState.active) {
            doubleState.frame.draw();
        }
        updateCounters();
        if (state != CardGameState.dsEntry) ;
        infoScreen.draw();
    }

    @Override
    public void onPause(boolean arg) {
        super.onPause(arg);
        setHitAreas(GameConfig2.secondaryButtons);
    }

    /**
     * The left counter shows the value and the right counter shows double it, e.g. 50 and 100.
     */
    @Override
    protected void updateCounters() {
        creditText.alignment = Alignment.alRight;
        int disp = displayValue;
        // while money is being poured the poured amount is shown instead
        if (state == CardGameState.dsPouringMoney) {
            disp = pouredAmount;
        }
        if (!balanceHidden) {
            creditText.drawNumber(leftPos.x, leftPos.y, disp, -1, -1);
            creditText.drawNumber(rightPos.x, rightPos.y, disp * 2, -1, -1);
        }
        if (state != CardGameState.dsEntry) {
            int bal = model.currentBet();
            if (state == CardGameState.dsPouringMoney) {
                // While money is poured, the credit counter shows the bet value minus the amount
                // poured so far.
                bal = model.currentBet() - pouredAmount;
                infoScreen.winAmount = pouredAmount;

            }
            // With the balance hidden, the full current bet value is shown instead.
            int balance = balanceHidden ? model.currentBet() : bal;
            if (!balanceHidden) {
                if (cashMode) {}
                amountText.drawNumber(betPos.x, betPos.y, lineBet * betLines, -1, -1);
            }
            statusBar.draw();
            amountText.drawNumber(creditPos.x, creditPos.y, balance, -1, -1);
        }
    }

}
