package ru.brironor.bonus;

/**
 * Screen-specific overrides for the casino machine's double (gamble) subscreen.
 */
public class DoubleGameScreen extends BaseGameScreen
{
    /**
     * tileWidth feeds several derived positions below; changing it moves reels 1–4, the balance
     * position and the balance digit spacing together.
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
        topBar.y = 110.0F;
        // Integer arithmetic: 60*3 = 180, then 180/10 = 18.
        reelSet.symbolHeight = tileHeight * 3/10;
        reelSet.visibleRows = 6;
        for (int ii = 0; ii < 5; ii++) {
            // Reels 1–4 land at 40+20+ii*140, so 200, 340, 480 and 620. Reel 0 is then pinned to
            // 40 instead of 60.
            reelSet.reels[ii].x = tileWidth + tileWidth/2 + ii * panelSpacing;
            if (ii == 0)
                reelSet.reels[ii].x = tileWidth;
            reelSet.reels[ii].y = panelY;
            reelSet.reels[ii].offsetX = 0;
            reelSet.reels[ii].offsetY = 0;
            reelSet.reels[ii].width = 106;
            reelSet.reels[ii].height = 156;
        }
        // Multiplying before dividing keeps the fraction: 40*97 = 3880, /20 = 194. Writing 97/20
        // first would give 4*40 = 160.
        balancePos.x = tileWidth*97/20;
        balancePos.y = 174;
        winPos.x = 586;
        winPos.y = balancePos.y;
        betPos.x = 778;
        betPos.y = 577;
        creditPos.x = 120;
        creditPos.y = betPos.y;
        
        balanceBack = new Sprite(aHandler);
        balanceBack.setBackground("Graphics\\Double\\BotMesBack.bmp");
        balanceBack.x = 262.0F;
        balanceBack.y = 519.0F;
        balanceText = new NumberDisplay(aHandler, 16);
        balanceText.drawText("Fonts\\DoubleToWin.bmp",false); 
        balanceText.alignment = Alignment.alRight;
        
        creditBack = new Sprite(aHandler);
        creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBack.x = 26.0F;
        creditBack.y = 575.0F;
        
        // Half a tile, so 20 pixels between balance digits.
        balanceDisplay.spacing = tileWidth/2;
    }

    @Override
    public void onFlagChanged(boolean changed) {
        // Each flag change repaints the whole subscreen in this fixed sequence. The balance
        // backdrop is skipped while the screen is in its entry state.
        if (started)
            refreshTimer.reset();
        topBar.draw();
        onSetup();
        if (displayState != DisplayState.dsEntry)
            balanceBack.draw();
        linePanel.draw();
        drawPanels();
    }
    
    @Override
    public void onPause(boolean active) {
        super.onPause(active);
        bindButtons(GameConfig.lineButtons);
    }
    
    @Override
    protected void drawPanels() {
    	balanceDisplay.alignment = Alignment.alRight;
    	int money = displayValue;
        // While money is being poured, the panels follow the pouring amount rather than the
        // displayed value.
        if (displayState == DisplayState.dsPouringMoney)
            money = pouringValue;
        if (!quickMode) {
        	balanceDisplay.drawNumber(balancePos.x, balancePos.y, money, -1, -1);
        	// The win position always shows twice the current amount.
        	balanceDisplay.drawNumber(winPos.x,winPos.y,money*2,-1,-1);
        }
        if (displayState != DisplayState.dsEntry) {
        	balanceText.alignment = Alignment.alLeft;
        	balanceText.drawNumber(414,530,money,-1,-1);
            int creditValue = model.getBalance();            
            if (displayState == DisplayState.dsPouringMoney) {
                // Credit excludes the part still being poured. The line panel is told that part so
                // it can show it separately.
                creditValue = model.getBalance() - pouringValue;
                linePanel.pendingAmount = pouringValue;
            }
            // In quick mode the full balance is shown, overriding the pouring adjustment above.
            if (quickMode)
                creditValue = model.getBalance();
            if (!quickMode) {
                if (showDouble)
                    ;
                betDisplay.drawNumber(betPos.x, betPos.y, betLines * betPerLine, -1, -1);
            }
            betDisplay.drawNumber(creditPos.x, creditPos.y, creditValue, -1, -1);
        }
    }

}
