/*
 * Sets up and draws the double-up screen. The constructor lays out five board slots, the number
 * label positions and the extra backgrounds and font. onFlagChanged redraws everything in a fixed
 * order: backdrop, board, the bottom and credit backgrounds outside the entry state, base screen,
 * then numbers. drawNumbers picks the amount from the display state and the boolValue flag, then
 * draws the amount, its double, the bet total and the balance.
 */
package ru.brironor.bonus;

public class DoubleUpScreen2 extends BaseGameScreen {
    private final int firstSlotY = 40;
    private final int slotBaseY = 60;
    private final int slotX = 225;
    private final int slotSpacing = 120 + 20;
    private final int slotWidth = 110;
    private Sprite bottomBackground;
    private NumberDisplay doubleText;
    private Sprite creditBackground;

    @Override
    public void onFlagChanged(boolean flag) {
        // The back sprite goes down first, and only once the screen has started.
        if (started)
            backSprite.draw();
        doubleBackdrop.draw();
        updateBoard();

        if (state != DisplayState.dsEntry) {
            bottomBackground.draw();
            creditBackground.draw();
        }
        baseScreen.draw();
        drawNumbers();

    }

    @Override
    public void onPause(boolean flag) {
        super.onPause(flag);
        // Buttons are redrawn straight after the base pause handling so they show at once.
        drawNow(IndianSpiritConfig2.mainButtons);
    }

    @Override
    protected void drawNumbers() {
        winDisplay.alignment = Alignment.alRight;

        // The credit shown is normally shownCredit, but while money is pouring it is the sum still
        // left to pour.
        int amount = shownCredit;
        if (state == DisplayState.dsPouringMoney)
            if (boolValue)
                amount = pourRemaining;
            else
                amount = pourRemaining;

        if (!boolValue) {
            // The left label shows the amount and the right label its double, for example 25 and
            // 50.
            winDisplay.drawNumber(leftLabelPos.x, leftLabelPos.y, amount, -1, -1);
            winDisplay.drawNumber(rightLabelPos.x, rightLabelPos.y, amount * 2, -1, -1);
        }

        if (state != DisplayState.dsEntry) {

            doubleText.alignment = Alignment.alLeft;
            doubleText.drawNumber(414, 530, amount, -1, -1);
            int balance = model.getUnitCount();
            if (state == DisplayState.dsPouringMoney)
            {
                // While pouring, the shown balance leaves out the sum being poured: credit 500 and
                // pourRemaining 40 show 460.
                balance = model.getUnitCount() - pourRemaining;
                // onFlagChanged draws the base screen before drawNumbers, so this prize amount
                // takes effect on the next redraw.
                baseScreen.prizeAmount = pourRemaining;
            }

            // With boolValue set, the full unit count is shown, which overrides the pouring
            // subtraction above.
            if (boolValue)
                balance = model.getUnitCount();

            if (!boolValue) {
                if (showNumbers) {
                }
                // The footer shows the total stake, for example 5 per line on 9 lines gives 45.
                backDisplay.drawNumber(footerPos.x, footerPos.y, lineBet * lines, -1, -1);
            }

            backDisplay.drawNumber(counterPos.x, counterPos.y, balance, -1, -1);
        }

    }

    public DoubleUpScreen2(GameContext ctx, GameModel3 model) {
        super(ctx, model);

        doubleBackdrop.x = 0;
        doubleBackdrop.y = 107;
        board.offsetX = 18;
        board.offsetY = 6;
        for (int i = 0; i < 5; i++) {
            // Slots step 140 pixels apart from 60, so slot 1 sits at 200 and slot 4 at 620.
            board.slots[i].x = (slotSpacing * i) + slotBaseY;

            // the first slot sits closer to the left edge than the spacing gives
            if (i == 0) {
                board.slots[i].x = firstSlotY;
            }
            board.slots[i].y = slotX;
            board.slots[i].upDx = 0;
            board.slots[i].upDy = 0;
            board.slots[i].downDx = 106;
            board.slots[i].downDy = 156;
        }
        leftLabelPos.x = 180;
        leftLabelPos.y = 170;
        rightLabelPos.x = 590;
        rightLabelPos.y = 170;

        footerPos.x = 766 + 12;
        footerPos.y = 577;

        counterPos.x = 118;
        counterPos.y = 580;

        bottomBackground = new Sprite(ctx);
        bottomBackground.setBackground("Graphics\\Double\\BotMesBack.bmp");
        bottomBackground.x = 62 + 200;
        bottomBackground.y = 519;

        doubleText = new NumberDisplay(ctx, 16);
        doubleText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleText.alignment = Alignment.alRight;

        creditBackground = new Sprite(ctx);
        creditBackground.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBackground.x = 26;
        creditBackground.y = 575;

        // Each digit of the win display is placed 20 pixels after the previous one.
        winDisplay.spacing = 20;
    }

}
