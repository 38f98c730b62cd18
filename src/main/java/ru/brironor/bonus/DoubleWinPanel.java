/*
 * Lays out and runs a gamble screen on top of BaseBoard. The constructor pins each sprite, font
 * and counter to fixed pixel positions. onRiskTick moves through three reveal states, re-enabling
 * riskButton after the first two, and at the end either exits or starts the next round.
 * onFlagChanged repaints the layers from back to front and finishes with drawCounters, which reads
 * state, pot, shownCredit and boolValue to choose the numbers it shows.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class DoubleWinPanel extends BaseBoard {

    private NumberDisplay doubleFont;
    private int doubleCount;

    public DoubleWinPanel(GameContext aOwner, GameModel3 aModel) {
        super(aOwner, aModel);

        scrollOffset.x = 0;
        scrollOffset.y = 0;
        doubleBackdrop.x = 0;
        doubleBackdrop.y = 112;
        creditBack.x = 1;
        creditBack.y = 558;
        doubleText.spacing = 20;
        backFont.alignment = Alignment.alRight;

        cardRowPos.x = 303;
        cardRowPos.y = 146;

        creditPos.x = 200;
        creditPos.y = 177;

        doubleCreditPos.x = 580;
        doubleCreditPos.y = 177;

        winPos.x = 600;
        winPos.y = 401;

        winCountPos.x = 600;
        winCountPos.y = 422;

        totalPos.x = 778;
        totalPos.y = 577;

        balancePos.x = 118;
        balancePos.y = 580;

        packAnim.offsetX = 335;
        packAnim.offsetY = 286;
        lightBlack.x = 540;
        lightBlack.y = 311;

        lightRed.x = 76;
        lightRed.y = 310;

        // These values replace the ones assigned above, so the history row starts at (377, 206).
        cardRowPos.x = 377;
        cardRowPos.y = 206;

        doubleCount = 62;

        botMesBack.x = 262;
        botMesBack.y = 519;

        // Left-aligned bitmap number font that drawCounters uses at (414, 530) for the gamble
        // amount.
        doubleFont = new NumberDisplay(aOwner, 16);
        doubleFont.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleFont.alignment = Alignment.alLeft;

        // All four card sprites start stacked at (334, 286), next to the pack animation offset of
        // (335, 286).
        for (int i = 0; i < 4; i++) {

            cardSprites[i].x = 334;
            cardSprites[i].y = 286;

        }
    }

    /**
     * Each tick advances one step. The first two steps give riskButton a new interval (72, then
     * 24) and re-enable it, so the next step follows; dsShowAllCards decides the outcome.
     */
    @Override
    protected void onRiskTick(Object sender) {

        switch (state) {

            case dsShowUserCard:

                // From this step on, drawCounters shows the new total win as the stake.
                shownCredit = model.totalWin;
                riskButton.interval = 72;
                riskButton.setEnabled(true);

                setState(DisplayState.dsShowUserCardAndSay);


                // Only a win plays a sound. It uses index roundCount - 1, so roundCount must be at
                // least 1, e.g. roundCount 1 plays openCardSounds[0].
                switch (model.spinOutcome) {

                    case dgWin:

                        ((SoundEffect) GameState.connection.sounds.sounds.get(openCardSounds[roundCount - 1])).play();
                        // The bonus panel receives the win so it can draw the prize amount.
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

                // A loss or a set boolValue zeroes baseCredit before startExit. Any other outcome
                // plays another round.
                if (model.spinOutcome == GameOutcome.dgLoss || boolValue)
                {
                    baseCredit = 0;
                    startExit();
                }
                else  {

                    nextRound();
                }

                break;
        }
    }

    /**
     * Paints back to front: background only once started, backdrop, the chosen light, pack
     * animation, history cards, flipper, message backing (skipped in dsEntry), bonus panel, then
     * counters last so the numbers sit on top.
     */
    @Override
    public void onFlagChanged(boolean aValue) {

        if (started) background.draw();

        doubleBackdrop.draw();
        if (redChosen) lightRed.draw();
        if (blackChosen) lightBlack.draw();
        if (packAnim.isEnabled()) packAnim.applyOffset();

        // Six history slots where 0 means empty and a value of n draws image n - 1. Slots are 62
        // pixels apart, e.g. slot 2 is at cardRowPos.x + 124.
        for (int i = 0; i < 6; i++)
            if (cardValues[i] != 0) suitSprites[cardValues[i] - 1].setPosition(cardRowPos.x + i * 62, cardRowPos.y);

        if (flipper.visible) flipper.sprite.draw();
        if (state != DisplayState.dsEntry) botMesBack.draw();
        baseScreen.draw();

        drawCounters();
    }

    @Override
    public void onPause(boolean aValue) {
        // Runs the base pause handling first, then redraws the popup hit areas.
        super.onPause(aValue);
        drawNow(IndianSpiritConfig.popupButtons);
    }

    @Override
    protected void drawCounters() {

        doubleText.alignment = Alignment.alRight;

        // Shows the stake, or pot while pouring. The double field shows twice that, e.g.
        // 50 and 100.
        int dispVal = shownCredit;

        if (state == DisplayState.dsPouringMoney)
            dispVal = pot;

        // While boolValue is set, neither the stake field nor the double field is drawn.
        if (!boolValue) {
            doubleText.drawNumber(creditPos.x, creditPos.y, dispVal, -1, -1);
            doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, dispVal * 2, -1, -1);
        }

        if (state != DisplayState.dsEntry) {

            // The gamble amount stays hidden during the three card-reveal states.
            if (state != DisplayState.dsShowUserCard &&
                    state != DisplayState.dsShowUserCardAndSay &&
                    state != DisplayState.dsShowAllCards) {

                doubleFont.alignment = Alignment.alLeft;
                doubleFont.drawNumber(414, 530, dispVal, -1, -1);
            }

            // Balance is the model's unit count. While money pours, the pot is taken off it, e.g.
            // 500 units with a pot of 100 shows 400, and the bonus panel gets the pot as its
            // prize.
            dispVal = model.getUnitCount();

            if (state == DisplayState.dsPouringMoney)
            {
                dispVal = model.getUnitCount() - pot;
                baseScreen.prizeAmount = pot;
            }

            if (boolValue)
                dispVal = model.getUnitCount();

            if (!boolValue) {
                if (showPrizeTotals) {
                }
                // Total bet is lineBet times lines, e.g. 5 and 9 show 45.
                backFont.drawNumber(totalPos.x, totalPos.y, lineBet * lines, -1, -1);
            }

            backFont.drawNumber(balancePos.x, balancePos.y, dispVal, -1, -1);
        }
    }


}
