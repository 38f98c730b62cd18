/*
 * Lays out and paints the double-up screen on inherited board sprites and counters. The
 * constructor fixes every sprite and counter position and builds a left-aligned number display
 * from a font bitmap. onFlagChanged repaints back to front: the background (only once started),
 * the backdrop, the red or black highlight, the pack animation, the card row, the flipper, the
 * bottom panel and the base screen. It then calls drawCounters, which reads the same state and
 * boolValue flags.
 */
package ru.brironor.bonus;

public class DoubleUpScreen extends BaseBoard {
    /**
     * Second number display, used only by drawCounters for the amount on the bottom panel.
     */
    private NumberDisplay doubleFont;

    public DoubleUpScreen(GameContext context, GameModel3 model) {
        super(context, model);
        int i;

        doubleBackdrop.x = 0f;
        doubleBackdrop.y = 107f;
        creditBack.x = 1f;
        creditBack.y = 558f;
        doubleText.spacing = 20;
        doubleFont = new NumberDisplay(context, 16);
        doubleFont.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleFont.alignment = Alignment.alLeft;
        botMesBack.x = 262f;
        botMesBack.y = 519f;
        packAnim.offsetX = 334f;
        packAnim.offsetY = 283f;
        totalPos.x = 778;
        totalPos.y = 577;
        // All four card sprites start stacked on the pack animation offset (334, 283), so a card
        // appears to come out of the pack.
        for (i = 0; i < 4; i++) {
            cardSprites[i].x = 334f;
            cardSprites[i].y = 283f;
        }
        lightRed.x = 87f;
        lightRed.y = 316f;
        lightBlack.x = 531f;
        lightBlack.y = 316f;
        cardRowPos.x = 376;
        cardRowPos.y = 202;
        creditPos.x = 180;
        creditPos.y = 170;
        doubleCreditPos.x = 590;
        doubleCreditPos.y = 170;
        balancePos.x = 118;
        balancePos.y = 580;
    }

    @Override
    public void onFlagChanged( boolean value) {
        int i;
        if (started) {
            background.draw();
        }
        doubleBackdrop.draw();
        if (redChosen) {
            lightRed.draw();
        }
        if (blackChosen) {
            lightBlack.draw();
        }
        if (packAnim.isEnabled()) {
            packAnim.applyOffset();
        }
        // Six card slots. A zero entry is an empty slot; any other value is a 1-based index into
        // suitSprites. The slots are 62 px apart, so slot 2 sits at 376 + 124 = 500.
        for (i = 0; i < 6; i++) {
            if (cardValues[i] != 0) {
                suitSprites[cardValues[i] - 1].setPosition( cardRowPos.x + i * 62, cardRowPos.y);
            }
        }
        if (flipper.visible) {
            flipper.sprite.draw();
        }
        // The bottom panel is skipped in dsEntry, matching drawCounters, which draws no
        // bottom-panel figures in that state.
        if (state != DisplayState.dsEntry) {
            botMesBack.draw();
        }
        baseScreen.draw();

        drawCounters();
    }

    @Override
    public void onPause(boolean isPause) {
        super.onPause( isPause);
        drawNow(ColumbusConfig2.prizeButtons);
    }

    @Override
    protected void drawCounters() {
        doubleText.alignment = Alignment.alRight;
        // With shownCredit 50 the left counter shows 50 and the right shows 100; while money is
        // pouring, the pot replaces shownCredit in both.
        int amount = shownCredit;
        if (state == DisplayState.dsPouringMoney){
            amount = pot;
        }
        // When boolValue is set, the credit, double and total counters are hidden, and the balance
        // shows the full unit count.
        if (!boolValue) {
            doubleText.drawNumber(creditPos.x, creditPos.y, amount, -1, -1);
            doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, amount * 2, -1, -1);
        }
        if (state != DisplayState.dsEntry) {
            // The amount on the bottom panel is hidden while cards are being shown.
            if (state != DisplayState.dsShowUserCard && state != DisplayState.dsShowUserCardAndSay && state != DisplayState.dsShowAllCards)
                {
                doubleFont.alignment = Alignment.alLeft;
                doubleFont.drawNumber( 414f, 530f, amount, -1, -1);
            }
            int creditAmount = model.getUnitCount();
            // While pouring, the balance lags by the pot: 500 units with a pot of 40 shows 460,
            // and the base screen receives 40 as its prize.
            if (state == DisplayState.dsPouringMoney) {
                creditAmount = model.getUnitCount() - pot;
                baseScreen.prizeAmount = pot;
            }
            int balanceAmount = boolValue ? model.getUnitCount() : creditAmount;
                if (!boolValue) {
                    if (showPrizeTotals) {

                    }
                    // The total bet is lines times lineBet, for example 10 lines at 2 gives 20.
                    backFont.drawNumber(totalPos.x, totalPos.y, lines * lineBet, -1, -1);
                }
                backFont.drawNumber(balancePos.x, balancePos.y, balanceAmount, -1, -1);

        }
    }
}
