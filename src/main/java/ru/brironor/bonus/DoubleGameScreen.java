/*
 * Lays out and paints the double subscreen on top of the shared base behaviour. The constructor
 * fixes the positions of the five board slots, the two stake labels, the footer and the credit
 * counter, and builds two backing sprites and a number display of its own. Each flag change
 * repaints everything in a fixed order and ends with drawNumbers. drawNumbers picks one amount
 * (the remaining pour while money is pouring, otherwise the shown credit) and writes it at the
 * left label, doubled at the right label and in the balance area. onPause redraws the line button
 * hit areas after the base pause handling.
 */
package ru.brironor.bonus;

/**
 * Screen-specific overrides for the casino machine's double (gamble) subscreen.
 */
public class DoubleGameScreen extends BaseGameScreen
{
    /**
     * Slot and label coordinates below are derived from these fixed spacing values rather than
     * written out directly.
     */
    private final int tileWidth;
    private final int tileHeight;
    private final int panelY;
    private final int panelSpacing;
    private final int panelSpacingAlt;
    private Sprite balanceBack;
    private NumberDisplay balanceText;
    private Sprite creditBack;

    public DoubleGameScreen(GameContext aHandler, GameModel3 aModel) 
    {
    	super(aHandler, aModel);
    	tileWidth = 40;
        tileHeight = 60;
        panelY = 205;
        panelSpacing = 140;
        panelSpacingAlt = 110;
        doubleBackdrop.y = 110.0F;
        // 60 * 3 / 10 gives an offset of 18 in integer arithmetic.
        board.offsetX = tileHeight * 3/10;
        board.offsetY = 6;
        for (int ii = 0; ii < 5; ii++) {
            // Slot x is 40 + 20 + ii * 140, so slot 1 sits at 200 and slot 4 at 620; slot 0 is
            // then pulled back to 40 by the next check.
            board.slots[ii].x = tileWidth + tileWidth/2 + ii * panelSpacing;
            if (ii == 0)
                board.slots[ii].x = tileWidth;
            board.slots[ii].y = panelY;
            board.slots[ii].upDx = 0;
            board.slots[ii].upDy = 0;
            board.slots[ii].downDx = 106;
            board.slots[ii].downDy = 156;
        }
        // 40 * 97 / 20 = 194, so the left label sits at x 194 and the right label at 586 on the
        // same row.
        leftLabelPos.x = tileWidth*97/20;
        leftLabelPos.y = 174;
        rightLabelPos.x = 586;
        rightLabelPos.y = leftLabelPos.y;
        footerPos.x = 778;
        footerPos.y = 577;
        counterPos.x = 120;
        counterPos.y = footerPos.y;
        
        balanceBack = new Sprite(aHandler);
        balanceBack.setBackground("Graphics\\Double\\BotMesBack.bmp");
        balanceBack.x = 262.0F;
        balanceBack.y = 519.0F;
        // This display is written with left alignment in drawNumbers, so the right alignment set
        // here does not apply when it is drawn there.
        balanceText = new NumberDisplay(aHandler, 16);
        balanceText.drawText("Fonts\\DoubleToWin.bmp",false); 
        balanceText.alignment = Alignment.alRight;
        
        creditBack = new Sprite(aHandler);
        creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBack.x = 26.0F;
        creditBack.y = 575.0F;
        
        // Half a tile width gives a digit spacing of 20.
        winDisplay.spacing = tileWidth/2;
    }

    @Override
    public void onFlagChanged(boolean changed) {
        // Each flag change repaints the whole subscreen in this fixed sequence. The backdrops
        // are skipped while the screen is in its entry state.
        if (started)
            backSprite.draw();
        doubleBackdrop.draw();
        updateBoard();
        if (state != DisplayState.dsEntry) {
            balanceBack.draw();
            creditBack.draw();
        }
        baseScreen.draw();
        drawNumbers();
    }
    
    @Override
    public void onPause(boolean active) {
        super.onPause(active);
        drawNow(GameConfig.lineButtons);
    }
    
    @Override
    protected void drawNumbers() {
    	winDisplay.alignment = Alignment.alRight;
    	// During pouring the labels track pourRemaining, so both stakes shrink as the money is
    	// paid out.
    	int money = shownCredit;
        if (state == DisplayState.dsPouringMoney)
            money = pourRemaining;
        if (!boolValue) {
        	// The right label always shows twice the left one; for example, 35 on the left shows
        	// 70 on the right.
        	winDisplay.drawNumber(leftLabelPos.x, leftLabelPos.y, money, -1, -1);
        	winDisplay.drawNumber(rightLabelPos.x,rightLabelPos.y,money*2,-1,-1);
        }
        if (state != DisplayState.dsEntry) {
        	balanceText.alignment = Alignment.alLeft;
        	balanceText.drawNumber(414,530,money,-1,-1);
            int creditValue = model.getUnitCount();            
            if (state == DisplayState.dsPouringMoney) {
                // While pouring, the counter shows the units not yet paid, for example 500 units
                // with 40 remaining gives 460.
                creditValue = model.getUnitCount() - pourRemaining;
                baseScreen.prizeAmount = pourRemaining;
            }
            // When boolValue is set, this replaces the pouring adjustment with the full unit
            // count.
            if (boolValue)
                creditValue = model.getUnitCount();
            if (!boolValue) {
                if (showNumbers)
                    ;
                // The footer shows the total stake, so 2 per line on 5 lines gives 10.
                backDisplay.drawNumber(footerPos.x, footerPos.y, lineBet * lines, -1, -1);
            }
            backDisplay.drawNumber(counterPos.x, counterPos.y, creditValue, -1, -1);
        }
    }

}
