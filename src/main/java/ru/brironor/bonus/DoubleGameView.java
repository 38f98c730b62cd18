package ru.brironor.bonus;

/**
 * Double-game board screen: lays out five cells, places the HUD readouts and draws credit, bet,
 * total and win values.
 */
public class DoubleGameView extends BaseGameScreen {
    private final int firstCellX;
    private final int firstCellY;
    private final int rowY;
    private final int cellSpacing;
    private final int panelWidth;
    private Sprite creditBack;
    private NumberDisplay creditText;

    public DoubleGameView(GameContext scene, GameModel3 model) {
        super(scene, model);
        this.firstCellX = 40;
        this.firstCellY = 60;
        this.rowY = 205;
        this.cellSpacing = 140;
        this.panelWidth = 110;
        this.header.offsetY = 110f;
        this.board.symbolCount = 18;
        this.board.columnCount = 6;
        for (int i = 0; i < 5; ++i) {
            // Columns after the first step by cellSpacing (140); column 0 is pinned to firstCellX
            // (40) just below.
            this.board.columns[i].originX = i * this.cellSpacing + this.firstCellY;
            if (i == 0) {
                this.board.columns[i].originX = this.firstCellX;
            }

            this.board.columns[i].originY = this.rowY;
            this.board.columns[i].offsetX = 0;
            this.board.columns[i].offsetY = 0;
            // Every cell is 106 wide (140 - 34) and 156 tall (140 + 16).
            this.board.columns[i].width = this.cellSpacing - 34;
            this.board.columns[i].height = this.cellSpacing + 16;
        }
        this.creditPoint.x = 194;
        this.creditPoint.y = 174;
        this.betPoint.x = 586;
        this.betPoint.y = 174;
        this.totalPoint.x = 778;
        this.totalPoint.y = 577;
        this.winPoint.x = 120;
        this.winPoint.y = 577;
        this.creditBack = new Sprite(scene);
        this.creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
        this.creditBack.x = 26.0F;
        this.creditBack.y = 575.0F;
        // The separate credit sprite and font are configured here, but drawValues draws only
        // creditBack.
        this.creditText = new NumberDisplay(scene, -1);
        this.creditText.drawText("Fonts\\DoubleToWin.bmp", false);
        this.creditText.spacing = 16;
        this.creditText.alignment = TextAlign.alLeft;
        this.creditDisplay.spacing = 20;
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        // The bonus button areas are redrawn after the base pause handling has run.
        this.drawNow(SilverFoxSettings2.bonusButtons);
    }

    @Override
    protected void drawValues() {
        this.creditDisplay.alignment = TextAlign.alRight;
        int amount = this.baseValue;
        // While money is pouring, the poured amount is shown instead of baseValue.
        if (this.displayState == DisplayState.dsPouringMoney) {
            amount = this.pouredValue;
        }

        if (!(Boolean) this.instantPayout) {
            this.creditDisplay.drawNumber(this.creditPoint.x, this.creditPoint.y, amount, -1, -1);
            // The bet field always shows twice the credit amount, e.g. 4 shows as 8.
            this.creditDisplay.drawNumber(this.betPoint.x, this.betPoint.y, amount * 2, -1, -1);
        }

        if (this.displayState != DisplayState.dsEntry) {
            int winValue = this.winCounter.getValue();
            if (this.displayState == DisplayState.dsPouringMoney) {
                // The win readout is reduced by what has already poured, e.g. a counter of 50 with
                // 20 poured shows 30.
                winValue = this.winCounter.getValue() - this.pouredValue;
                this.messagePanel.shownAmount = this.pouredValue;
            } else {
                this.messagePanel.shownAmount = this.baseValue;
            }

            // With instant payout, the full counter value is shown and the bet and total fields
            // are skipped.
            int displayedWin = (Boolean) this.instantPayout ? this.winCounter.getValue() : winValue;
            if (!(Boolean) this.instantPayout) {
                if (this.hasBonus) {
                }

                this.totalDisplay.drawNumber(this.totalPoint.x, this.totalPoint.y, this.betPerLine * this.lineCount, -1, -1);
            }

            this.creditBack.draw();
            this.totalDisplay.drawNumber(this.winPoint.x, this.winPoint.y, displayedWin, -1, -1);
        }
    }
}
