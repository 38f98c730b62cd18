/*
 * Runs a card double-up screen on top of BaseBoard. The constructor places the backdrop, counters,
 * lights and card sprites. Each call to onRiskTick moves a three-stage display state one step and
 * sets the risk button's interval for the next step. onFlagChanged redraws the whole scene and
 * ends with drawCounters and the linked baseScreen. The shown credit is taken from model.totalWin
 * when the user card is revealed. Once all cards are shown, a non-loss calls nextRound, while a
 * loss or boolValue zeroes baseCredit and starts the exit.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class CardBonusScreen extends BaseBoard {

    private int cardSpacing;

    /**
     * cardRowPos is assigned twice, and the later pair, 377 and 204, is the value that remains
     * after construction.
     */
    public CardBonusScreen(GameContext context, GameModel3 model) {
        super(context, model);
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
        cardRowPos.x = 377;
        cardRowPos.y = 204;
        // Card slot j is drawn at cardRowPos.x + 62 * j. For example, slot 2 lands at x = 377 + 124
        // = 501.
        cardSpacing = 62;
        // All four card sprites share one start point and all suit sprites share one row height,
        // so both arrays need at least four entries.
        for (int i = 0; i < 4; i++) {
            cardSprites[i].x = 335;
            cardSprites[i].y = 285;
            suitSprites[i].y = 226;
        }
    }

    @Override
    protected void onRiskTick(Object arg) {
        switch (state) {
            case dsShowUserCard:
                shownCredit = model.totalWin;
                riskButton.interval = 72;
                riskButton.setEnabled(Boolean.valueOf(true));
                setState(DisplayState.dsShowUserCardAndSay);
                // Only dgWin plays a card sound and hands model.totalWin to baseScreen; any other
                // outcome just moves on.
                switch (model.spinOutcome) {
                    case dgWin:
                        // roundCount is 1-based here; a value of 0 would index openCardSounds at
                        // -1.
                        SoundEffect fx1 = (SoundEffect) GameState.connection.sounds.sounds.get(openCardSounds[roundCount - 1]);
                        fx1.play();
                        baseScreen.prizeAmount = model.totalWin;
                        break;
                }
                break;
            case dsShowUserCardAndSay:
                riskButton.interval = 24;
                riskButton.setEnabled(Boolean.valueOf(true));
                setState(DisplayState.dsShowAllCards);
                break;
            case dsShowAllCards:
                // boolValue forces the exit path even when the outcome is not a loss.
                if (model.spinOutcome != GameOutcome.dgLoss && !boolValue)
                    nextRound();
                else {
                    baseCredit = 0;
                    startExit();
                }
                break;
        }
    }

    @Override
    public void onFlagChanged(boolean arg) {
        if (started)
            background.draw();
        doubleBackdrop.draw();
        if (redChosen)
            lightRed.draw();
        if (blackChosen)
            lightBlack.draw();
        if (packAnim.isEnabled())
            packAnim.applyOffset();
        // cardValues holds six slots of 1-based card ids, and 0 marks an empty slot, so the face
        // index is id - 1.
        for (int j = 0; j < 6; j++) {
            if (cardValues[j] != 0) {
                suitSprites[cardValues[j] - 1].setPosition(cardRowPos.x + cardSpacing * j, cardRowPos.y);
            }
        }
        if (flipper.visible) {
            flipper.sprite.draw();
        }
        drawCounters();
        if (state != DisplayState.dsEntry) ;
        baseScreen.draw();
    }

    @Override
    public void onPause(boolean arg) {
        super.onPause(arg);
        drawNow(GameConfig2.secondaryButtons);
    }

    @Override
    protected void drawCounters() {
        doubleText.alignment = Alignment.alRight;
        int disp = shownCredit;
        // while money is being poured the poured amount is shown instead
        if (state == DisplayState.dsPouringMoney) {
            disp = pot;
        }
        if (!boolValue) {
            doubleText.drawNumber(creditPos.x, creditPos.y, disp, -1, -1);
            doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, disp * 2, -1, -1);
        }
        if (state != DisplayState.dsEntry) {
            int bal = model.getUnitCount();
            // While pouring, the balance is the unit count less pot, so 1000 units with pot 200
            // shows 800, and pot is also passed to baseScreen.
            if (state == DisplayState.dsPouringMoney) {
                bal = model.getUnitCount() - pot;
                baseScreen.prizeAmount = pot;

            }
            // boolValue shows the raw unit count and also skips the total bet figure below.
            int balance = boolValue ? model.getUnitCount() : bal;
            if (!boolValue) {
                if (showPrizeTotals) {}
                // Total bet is lines times lineBet, so 10 lines at 5 each shows 50.
                backFont.drawNumber(totalPos.x, totalPos.y, lines * lineBet, -1, -1);
            }
            creditBack.draw();
            backFont.drawNumber(balancePos.x, balancePos.y, balance, -1, -1);
        }
    }

}
