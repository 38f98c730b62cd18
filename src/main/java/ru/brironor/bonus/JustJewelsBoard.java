package ru.brironor.bonus;

import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

/**
 * Double-up board: places the cards, markers and amounts, and steps through the card-reveal
 * phases.
 */
public class JustJewelsBoard extends BaseBoard {

    private int reelSpacing;

    public JustJewelsBoard(GameContext scene, GameModel3 model)
    {
        super(scene, model);
        backgroundImage.y = 77f;
        creditLabel.x = 24f;
        creditLabel.y = 576f;
        winFont.spacing = 20;
        creditFont.alignment = Alignment.alRight;
        offset.x = 0;
        offset.y = 0;
        cardsPos.x = 303;
        cardsPos.y = 146;
        winPos.x = 200;
        winPos.y = 171;
        doubledWinPos.x = 594;
        doubledWinPos.y = 171;
        upperTextPos.x = 600;
        upperTextPos.y = 401;
        lowerTextPos.x = 600;
        lowerTextPos.y = 422;
        betPos.x = 778;
        betPos.y = 577;
        creditPos.x = 120;
        creditPos.y = 577;
        resultAnimation.posX = 338f;
        resultAnimation.posY = 281f;
        rightMarker.x = 529f;
        rightMarker.y = 304f;
        leftMarker.x = 84f;
        leftMarker.y = 304f;
        // cardsPos is assigned again here. (379, 197) is the value the card drawing uses.
        cardsPos.x = 379;
        cardsPos.y = 197;

        reelSpacing = 62;
        // Assumes cardBacks and cards hold at least four entries.
        for (int i = 0; i < 4; i++)
        {
            cardBacks[i].x = 338f;
            cardBacks[i].y = 281f;
            cards[i].y = 197f;
        }
    }

    @Override
    protected void onPhaseChange(Object data) {
        // Phases chain in order: dsShowUserCard runs a 72-tick animation, then
        // dsShowUserCardAndSay runs 24 ticks, then dsShowAllCards.
        switch (state)
        {

            case dsShowUserCard:
            {
                doubleAmount = model.winAmount;
                dealerAnimation.duration = 72;
                dealerAnimation.setEnabled(true);
                setState(DisplayState.dsShowUserCardAndSay);
                switch (model.doubleResult)
                {
                    case dgWin:
                    {
                        // winSounds is indexed by level - 1, so level must be at least 1 and not
                        // null.
                        GameState.connection.sounds.sounds.get(winSounds[level.intValue() - 1]).play();
                        panel.shownWin = model.winAmount;
                        break;
                    }
                }
                break;
            }
            case dsShowUserCardAndSay:
            {
                dealerAnimation.duration = 24;
                dealerAnimation.setEnabled(true);
                setState(DisplayState.dsShowAllCards);
                break;
            }
            case dsShowAllCards:
            {
                // Doubling continues only after a non-loss result while not finished. Otherwise
                // the count resets and doubling ends.
                if ((model.doubleResult != GameOutcome.dgLoss) && (!finished))
                    continueDouble();
                else
                {
                    doubleCount = 0;
                    endDouble();
                }
                break;
            }
        }
    }

    @Override
    public void onFlagChanged(boolean previous) {
        if (showBackdrop)
        {
            backdrop.draw();
        }
        backgroundImage.draw();
        if (showLeftMarker)
        {
            leftMarker.draw();
        }
        if (showRightMarker)
        {
            rightMarker.draw();
        }
        if (resultAnimation.isVisible())
        {
            resultAnimation.render();
        }

        // previously dealt cards, one slot per round
        for (int i = 0; i < 6; i++)
        {
            // cardHistory holds 1-based card indices, with 0 meaning an empty slot. Slot i is
            // drawn 62 * i px right of cardsPos, so slot 3 lands at x 565.
            if (cardHistory[i] != 0)
            {
                cards[cardHistory[i] - 1].drawAt(cardsPos.x + reelSpacing * i, cardsPos.y);
            }
        }

        if (popup.visible)
        {
            popup.image.draw();
        }
        drawCredits();
        if (state != DisplayState.dsEntry)
        {
        }
        // The panel is drawn last so it sits on top of the board.
        panel.drawOverlay();
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        // Redraws the double-up buttons after the base pause handling.
        drawNow(JewelsConfig.doubleButtons);
    }

    @Override
    protected void drawCredits() {
        winFont.alignment = Alignment.alRight;
        int winValue = doubleAmount;
        // While money pours, the poured amount is shown as the win and subtracted from credit. For
        // example, 1000 credit with 200 poured shows 800.
        if (state == DisplayState.dsPouringMoney)
            winValue = pouredAmount;
        if (!finished)
        {
            winFont.drawNumber(winPos.x, winPos.y, winValue, -1, -1);
            // The right-hand figure is the win doubled. For example, 150 shows 300.
            winFont.drawNumber(doubledWinPos.x, doubledWinPos.y, winValue * 2, -1, -1);
        }
        if (state != DisplayState.dsEntry)
        {
            int displayBid;
            int bid = model.getCredit();
            if (state == DisplayState.dsPouringMoney)
            {
                bid = model.getCredit() - pouredAmount;
                panel.shownWin = pouredAmount;
            }
            // Once finished, the full credit is shown and the bet is not drawn.
            if (finished)
                displayBid = model.getCredit();
            else
                displayBid = bid;
            if (!finished)
            {
                if (highlightBet)
                {
                }
                // Bet is lines times betPerLine. For example, 9 lines at 5 shows 45.
                creditFont.drawNumber(betPos.x, betPos.y, lines * betPerLine, -1, -1);
            }
            creditLabel.draw();
            creditFont.drawNumber(creditPos.x, creditPos.y, displayBid, -1, -1);
        }
    }
}
