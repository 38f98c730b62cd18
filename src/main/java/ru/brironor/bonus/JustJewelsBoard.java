package ru.brironor.bonus;

import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

/**
 * Double-up board: places the suitSprites, markers and amounts, and steps through the card-reveal
 * phases.
 */
public class JustJewelsBoard extends BaseBoard {

    private int reelSpacing;

    public JustJewelsBoard(GameContext scene, GameModel3 model)
    {
        super(scene, model);
        doubleBackdrop.y = 77f;
        creditBack.x = 24f;
        creditBack.y = 576f;
        doubleText.spacing = 20;
        backFont.alignment = Alignment.alRight;
        scrollOffset.x = 0;
        scrollOffset.y = 0;
        cardRowPos.x = 303;
        cardRowPos.y = 146;
        creditPos.x = 200;
        creditPos.y = 171;
        doubleCreditPos.x = 594;
        doubleCreditPos.y = 171;
        winPos.x = 600;
        winPos.y = 401;
        winCountPos.x = 600;
        winCountPos.y = 422;
        totalPos.x = 778;
        totalPos.y = 577;
        balancePos.x = 120;
        balancePos.y = 577;
        packAnim.offsetX = 338f;
        packAnim.offsetY = 281f;
        lightBlack.x = 529f;
        lightBlack.y = 304f;
        lightRed.x = 84f;
        lightRed.y = 304f;
        // cardRowPos is assigned again here. (379, 197) is the value the card drawing uses.
        cardRowPos.x = 379;
        cardRowPos.y = 197;

        reelSpacing = 62;
        // Assumes cardSprites and suitSprites hold at least four entries.
        for (int i = 0; i < 4; i++)
        {
            cardSprites[i].x = 338f;
            cardSprites[i].y = 281f;
            suitSprites[i].y = 197f;
        }
    }

    @Override
    protected void onRiskTick(Object data) {
        // Phases chain in order: dsShowUserCard runs a 72-tick animation, then
        // dsShowUserCardAndSay runs 24 ticks, then dsShowAllCards.
        switch (state)
        {

            case dsShowUserCard:
            {
                shownCredit = model.totalWin;
                riskButton.interval = 72;
                riskButton.setEnabled(true);
                setState(DisplayState.dsShowUserCardAndSay);
                switch (model.spinOutcome)
                {
                    case dgWin:
                    {
                        // winSounds is indexed by level - 1, so level must be at least 1 and not
                        // null.
                        GameState.connection.sounds.sounds.get(openCardSounds[roundCount - 1]).play();
                        baseScreen.prizeAmount = model.totalWin;
                        break;
                    }
                }
                break;
            }
            case dsShowUserCardAndSay:
            {
                riskButton.interval = 24;
                riskButton.setEnabled(true);
                setState(DisplayState.dsShowAllCards);
                break;
            }
            case dsShowAllCards:
            {
                // Doubling continues only after a non-loss result while not boolValue. Otherwise
                // the count resets and doubling ends.
                if ((model.spinOutcome != GameOutcome.dgLoss) && (!boolValue))
                    nextRound();
                else
                {
                    baseCredit = 0;
                    startExit();
                }
                break;
            }
        }
    }

    @Override
    public void onFlagChanged(boolean previous) {
        if (started)
        {
            background.draw();
        }
        doubleBackdrop.draw();
        if (redChosen)
        {
            lightRed.draw();
        }
        if (blackChosen)
        {
            lightBlack.draw();
        }
        if (packAnim.isEnabled())
        {
            packAnim.applyOffset();
        }

        // previously dealt suitSprites, one slot per round
        for (int i = 0; i < 6; i++)
        {
            // cardValues holds 1-based card indices, with 0 meaning an empty slot. Slot i is
            // drawn 62 * i px right of cardRowPos, so slot 3 lands at x 565.
            if (cardValues[i] != 0)
            {
                suitSprites[cardValues[i] - 1].setPosition(cardRowPos.x + reelSpacing * i, cardRowPos.y);
            }
        }

        if (flipper.visible)
        {
            flipper.sprite.draw();
        }
        drawCounters();
        if (state != DisplayState.dsEntry)
        {
        }
        // The panel is drawn last so it sits on top of the board.
        baseScreen.draw();
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        // Redraws the double-up buttons after the base pause handling.
        drawNow(JewelsConfig.doubleButtons);
    }

    @Override
    protected void drawCounters() {
        doubleText.alignment = Alignment.alRight;
        int winValue = shownCredit;
        // While money pours, the poured amount is shown as the win and subtracted from credit. For
        // example, 1000 credit with 200 poured shows 800.
        if (state == DisplayState.dsPouringMoney)
            winValue = pot;
        if (!boolValue)
        {
            doubleText.drawNumber(creditPos.x, creditPos.y, winValue, -1, -1);
            // The right-hand figure is the win doubled. For example, 150 shows 300.
            doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, winValue * 2, -1, -1);
        }
        if (state != DisplayState.dsEntry)
        {
            int displayBid;
            int bid = model.getUnitCount();
            if (state == DisplayState.dsPouringMoney)
            {
                bid = model.getUnitCount() - pot;
                baseScreen.prizeAmount = pot;
            }
            // Once boolValue, the full credit is shown and the bet is not drawn.
            if (boolValue)
                displayBid = model.getUnitCount();
            else
                displayBid = bid;
            if (!boolValue)
            {
                if (showPrizeTotals)
                {
                }
                // Bet is lines times lineBet. For example, 9 lines at 5 shows 45.
                backFont.drawNumber(totalPos.x, totalPos.y, lines * lineBet, -1, -1);
            }
            creditBack.draw();
            backFont.drawNumber(balancePos.x, balancePos.y, displayBid, -1, -1);
        }
    }
}
