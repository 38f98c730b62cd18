package ru.brironor.bonus;

import ru.brironor.main.DoubleResult;
import ru.brironor.main.GameState;

/**
 * Gamble board. It sets the screen layout and steps through the card reveal states.
 */
public class DoubleWinPanel extends BaseBoard {

    private NumberDisplay doubleFont;
    private int doubleCount;

    public DoubleWinPanel(GameContext aOwner, GameModel3 aModel) {
        super(aOwner, aModel);

        origin.x = 0;
        origin.y = 0;
        background.x = 0;
        background.y = 112;
        bottomPanel.x = 1;
        bottomPanel.y = 558;
        betFont.spacing = 20;
        creditFont.alignment = Alignment.alRight;

        historyPos.x = 303;
        historyPos.y = 146;

        betPos.x = 200;
        betPos.y = 177;

        doublePos.x = 580;
        doublePos.y = 177;

        upperValuePos.x = 600;
        upperValuePos.y = 401;

        lowerValuePos.x = 600;
        lowerValuePos.y = 422;

        totalPos.x = 778;
        totalPos.y = 577;

        creditPos.x = 118;
        creditPos.y = 580;

        cardAnim.offsetX = 335;
        cardAnim.offsetY = 286;
        rightMark.x = 540;
        rightMark.y = 311;

        leftMark.x = 76;
        leftMark.y = 310;

        // These values replace the history position set above.
        historyPos.x = 377;
        historyPos.y = 206;

        doubleCount = 62;

        statusImage.x = 262;
        statusImage.y = 519;

        doubleFont = new NumberDisplay(aOwner, 16);
        doubleFont.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleFont.alignment = Alignment.alLeft;

        for (int i = 0; i < 4; i++) {

            suitImages[i].x = 334;
            suitImages[i].y = 286;

        }
    }

    @Override
    protected void onStateChanged(Object sender) {

        switch (state) {

            // Each reveal state arms stepTimer and sets the next state: user card (72), then user
            // card and say (24), then all cards.
            case dsShowUserCard:

                stake = game.gambleAmount;
                stepTimer.delay = 72;
                stepTimer.setEnabled(true);

                setState(DisplayState.dsShowUserCardAndSay);


                // Only a win plays a sound. It uses index winLevel - 1, so winLevel must be at
                // least 1, e.g. winLevel 1 plays winSoundIds[0].
                switch (game.doubleResult) {

                    case dgWin:

                        ((SoundEffect) GameState.connection.sounds.sounds.get(winSoundIds[winLevel.intValue() - 1])).play();
                        winPanel.amount = game.gambleAmount;

                        break;
                }
                break;

            case dsShowUserCardAndSay:
                stepTimer.delay = 24;
                stepTimer.setEnabled(true);

                setState(DisplayState.dsShowAllCards);

                break;

            case dsShowAllCards:

                // A loss or a collect clears the streak and pays out; otherwise the next doubling
                // starts.
                if (game.doubleResult == DoubleResult.dgLoss || collecting)
                {
                    doubleStreak = 0;
                    advanceCollect();
                }
                else  {

                    advanceDouble();
                }

                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean aValue) {

        // Layers are drawn back to front: table, background, marks, card, history, hint, status,
        // win panel, then the numbers.
        if (showTable) tableImage.draw();

        background.draw();
        if (showLeft) leftMark.draw();
        if (showRight) rightMark.draw();
        if (cardAnim.isEnabled()) cardAnim.applyOffset();

        // Six history slots where 0 means empty and a value of n draws image n - 1. Slots are 62
        // pixels apart, e.g. slot 2 is at historyPos.x + 124.
        for (int i = 0; i < 6; i++)
            if (history[i] != 0) historyCardImages[history[i] - 1].drawAt(historyPos.x + i * 62, historyPos.y);

        if (hint.visible) hint.image.draw();
        if (state != DisplayState.dsEntry) statusImage.draw();
        winPanel.draw();

        updateValues();
    }

    @Override
    public void activate(boolean aValue) {
        super.activate(aValue);
        // Board zones are replaced after the base call, whatever aValue is.
        setBoardZones(DoubleBoardInfo.buttons);
    }

    @Override
    protected void updateValues() {

        betFont.alignment = Alignment.alRight;

        // Shows the stake, or pouredAmount while pouring. The double field shows twice that, e.g.
        // 50 and 100.
        int dispVal = stake;

        if (state == DisplayState.dsPouringMoney)
            dispVal = pouredAmount;

        if (!collecting) {
            betFont.drawNumber(betPos.x, betPos.y, dispVal, -1, -1);
            betFont.drawNumber(doublePos.x, doublePos.y, dispVal * 2, -1, -1);
        }

        if (state != DisplayState.dsEntry) {

            // The "to win" amount is hidden while the cards are being revealed.
            if (state != DisplayState.dsShowUserCard &&
                    state != DisplayState.dsShowUserCardAndSay &&
                    state != DisplayState.dsShowAllCards) {

                doubleFont.alignment = Alignment.alLeft;
                doubleFont.drawNumber(414, 530, dispVal, -1, -1);
            }

            dispVal = game.getCredit();

            if (state == DisplayState.dsPouringMoney)
            {
                // While pouring, the credit shown leaves out the poured amount, and the win panel
                // shows that amount instead. E.g. a credit of 1000 with 200 poured shows 800 and
                // 200.
                dispVal = game.getCredit() - pouredAmount;
                winPanel.amount = pouredAmount;
            }

            if (collecting)
                dispVal = game.getCredit();

            if (!collecting) {
                if (extraInfo) {
                }
                // Total bet is betPerLine * lines, e.g. 5 * 9 = 45.
                creditFont.drawNumber(totalPos.x, totalPos.y, betPerLine * lines, -1, -1);
            }

            creditFont.drawNumber(creditPos.x, creditPos.y, dispVal, -1, -1);
        }
    }


}
