/*
 * Lays out and draws the double-up screen. The constructor places five board slots in one row,
 * positions the two stake labels, the footer and the counter, and builds a credit backdrop and a
 * number display. drawNumbers then draws the stake and its doubled value, plus a credit counter
 * that uses the pour countdown while money is pouring. It also pushes the shown prize into
 * baseScreen, which SilverFoxGame2 links to its message panel.
 */
package ru.brironor.bonus;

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
        this.doubleBackdrop.y = 110f;
        this.board.offsetX = 18;
        this.board.offsetY = 6;
        // Slot x is i * 140 + 60, except slot 0, which is pinned to 40, so the slots sit at 40,
        // 200, 340, 480 and 620. Every slot shares y 205 and gets down offsets of 106 and 156.
        for (int i = 0; i < 5; ++i) {
            this.board.slots[i].x = i * this.cellSpacing + this.firstCellY;
            if (i == 0) {
                this.board.slots[i].x = this.firstCellX;
            }

            this.board.slots[i].y = this.rowY;
            this.board.slots[i].upDx = 0;
            this.board.slots[i].upDy = 0;
            this.board.slots[i].downDx = this.cellSpacing - 34;
            this.board.slots[i].downDy = this.cellSpacing + 16;
        }
        this.leftLabelPos.x = 194;
        this.leftLabelPos.y = 174;
        this.rightLabelPos.x = 586;
        this.rightLabelPos.y = 174;
        this.footerPos.x = 778;
        this.footerPos.y = 577;
        this.counterPos.x = 120;
        this.counterPos.y = 577;
        this.creditBack = new Sprite(scene);
        this.creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
        this.creditBack.x = 26.0F;
        this.creditBack.y = 575.0F;
        this.creditText = new NumberDisplay(scene, -1);
        this.creditText.drawText("Fonts\\DoubleToWin.bmp", false);
        this.creditText.spacing = 16;
        this.creditText.alignment = Alignment.alLeft;
        this.winDisplay.spacing = 20;
    }

    @Override
    public void onPause(boolean paused) {
        super.onPause(paused);
        // Redraws the bonus hit areas once the base pause handling has run.
        this.drawNow(SilverFoxSettings2.bonusButtons);
    }

    @Override
    protected void drawNumbers() {
        this.winDisplay.alignment = Alignment.alRight;
        // During pouring the labels follow the amount still to pour instead of the shown credit.
        // The right label is always twice the left, e.g. 50 and 100.
        int amount = this.shownCredit;
        if (this.state == DisplayState.dsPouringMoney) {
            amount = this.pourRemaining;
        }

        if (!(Boolean) this.boolValue) {
            this.winDisplay.drawNumber(this.leftLabelPos.x, this.leftLabelPos.y, amount, -1, -1);
            this.winDisplay.drawNumber(this.rightLabelPos.x, this.rightLabelPos.y, amount * 2, -1, -1);
        }

        // Outside pouring the counter is the model's unit count. While pouring it is the unit
        // count minus what is left, e.g. 1000 - 300 = 700, and the message panel's prize takes the
        // remaining amount. When boolValue is set, the full unit count is shown.
        if (this.state != DisplayState.dsEntry) {
            int winValue = this.model.getUnitCount();
            if (this.state == DisplayState.dsPouringMoney) {
                winValue = this.model.getUnitCount() - this.pourRemaining;
                this.baseScreen.prizeAmount = this.pourRemaining;
            } else {
                this.baseScreen.prizeAmount = this.shownCredit;
            }

            int displayedWin = (Boolean) this.boolValue ? this.model.getUnitCount() : winValue;
            if (!(Boolean) this.boolValue) {
                if (this.showNumbers) {
                }

                // The footer shows the total stake, lineBet * lines.
                this.backDisplay.drawNumber(this.footerPos.x, this.footerPos.y, this.lineBet * this.lines, -1, -1);
            }

            this.creditBack.draw();
            this.backDisplay.drawNumber(this.counterPos.x, this.counterPos.y, displayedWin, -1, -1);
        }
    }
}
