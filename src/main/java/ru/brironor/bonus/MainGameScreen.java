package ru.brironor.bonus;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.GameState;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.Justification;
import ru.brironor.main.ReelState;

/**
 * Screen-specific overrides for the release's primary casino machine.
 */
public class MainGameScreen extends SlotGameScreen
{
    /**
     * Ten points on the left edge (x = 0) and ten on the right (x = 766). initScreen copies the
     * first maxLines*2 = 20 of them, so the array must hold at least that many.
     */
    private ContextPoint bonusSlots[] = {
        // левая сторона
        new ContextPoint(GameState.loaderState, 0,            269),
        new ContextPoint(GameState.loaderState, 0,            150),
        new ContextPoint(GameState.loaderState, 0,            429),
        new ContextPoint(GameState.loaderState, 0,            111),
        new ContextPoint(GameState.loaderState, 0,            469),
        new ContextPoint(GameState.loaderState, 0,            230),
        new ContextPoint(GameState.loaderState, 0,            307),
        new ContextPoint(GameState.loaderState, 0,            389),
        new ContextPoint(GameState.loaderState, 0,            189),
        new ContextPoint(GameState.loaderState, 0,            349),
        // правая сторона
        new ContextPoint(GameState.loaderState, 766,          269),
        new ContextPoint(GameState.loaderState, 766,          149),
        new ContextPoint(GameState.loaderState, 766,          429),
        new ContextPoint(GameState.loaderState, 766,          111),
        new ContextPoint(GameState.loaderState, 766,          469),
        new ContextPoint(GameState.loaderState, 766,          307),
        new ContextPoint(GameState.loaderState, 766,          349),
        new ContextPoint(GameState.loaderState, 766,          189),
        new ContextPoint(GameState.loaderState, 766,          389),
        new ContextPoint(GameState.loaderState, 766,          229),
    };
    
    /**
     * One top y per payline sprite, indexed by line number below lineCount (10).
     */
    private final int rowTops[] = {
            268,149,429,124,164,
            228,181,192,189,167
    };

    @Override
    protected void onReset() {
        // pendingSoundId is a looping effect; it is stopped here and restarted in prepareRound and
        // onSpinEnd.
        SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
        effect.stop();
    }

    @Override
    protected void prepareRound() {    
        super.prepareRound();
        SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
        effect.play();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }
    
    @Override
    protected void setLineHighlight(int retCode, boolean force) {
        // Repaints the full frame. In free games the free-spin background replaces the normal one.
        resetScreen();
    	if (model.isFreeGame && freeSpinImage != null)
    		freeSpinImage.draw();
    	else
    		backgroundSprite.draw();
    	onPrepareSpin();
    	if (autoMode)
    		autoSprite.draw();
    	drawSymbols();
    	drawHud(retCode);
    	drawLines();
    	onSetup();
    	eventLog.draw();
        // The double subscreen is painted last, after the event log.
        if (doubleActive)
        	((GameOverlay)doubleScreen).onFlagChanged(force);
    }

    @Override
    public void initScreen(GameClient aView) 
	{
        ContextPoint oPoint = new ContextPoint(GameState.loaderState);
    	width = 800;
    	height = 600;
        model = new GameData2(this);
        model.setView(aView);
    	// The cast holds because the model created above is a GameData2, which extends GameModel3.
    	doubleScreen = new DoubleGameScreen(this, (GameModel3)model);
    	eventLog = new LinePanel(this);
    	eventLog.model = (GameModel3)model;
    	((BaseGameScreen)doubleScreen).linePanel = eventLog;
        maxLines = 10;
        lineCount = maxLines;
        for (int ii = 0; ii < maxLines*2; ii++)
            reelPositions[ii] = new ContextPoint(GameState.loaderState,bonusSlots[ii].x,bonusSlots[ii].y);
        // Values per reel index: 1, 3, 5, 7 and 10.
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 10;
        symbolCount = 13;
        reelX = 51;
        reelY = 114;
        reelStepX = 142;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        super.initScreen(aView);
        // Set again after the base initialisation, so maxLines ends at 10 whatever that call
        // leaves.
        maxLines = 10;
        for (int ii = 0; ii < lineCount; ii++) {
            lineSprites[ii].x = 33;
            lineHighlights[ii].x = 33;
            lineSprites[ii].y = rowTops[ii];
        }
        reelSpan = 142;
        rowHeight = 130;
        for (int ii = 0; ii < 5; ii++) {
            lineSounds[ii] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[ii] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (ii + 1) + ".wav", this);
        }
        GameConfig.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int ii = 0; ii < 4; ii++) 
        {
            // Loads PrizeMultLevel2 to PrizeMultLevel5 into slots 0–3. The listener reports each
            // sound's end to onLineAdvance.
            bigWinSoundIds[ii] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (ii + 2) + ".wav", this);
            SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[ii]);
            effect.listener = new PrizeSoundListener2(this,SoundEffect.instance);
        }
        for (int ii = 0; ii < 5; ii++) 
        {
            // All five rotate slots reuse the id in slot 0.
            rotateSoundIds[ii] = rotateSoundIds[0];
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(riskSoundId);
        effect.looping = true;
        startAutoSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav",this);
        stopAutoSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav",this);
        moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav",this);
        startFreeSound = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav",this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav",this);
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav",this);
        // Looping free-game backing sound, stopped in onReset.
        effect = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
        effect.looping = true;
        lineSoundBase = GameConfig.creditSoundId;
        turnSoundBase = lineSounds[0];
        ((BaseGameScreen)doubleScreen).moneySound = moneySound;
        // Symbols 0–6 get 7-frame animations with the widths listed. Every other symbol up to 12
        // gets 2 frames of width 2.
        for (int ii = 0; ii < symbolCount; ii++) {
            int cnt = 7;
            int width = 2;
            switch(ii) {
                case 0 : width = 47; break;
                case 1 : width = 27; break;
                case 2 : width = 34; break;
                case 3 : width = 24; break;
                case 4 : width = 24; break;
                case 5 : width = 23; break;
                case 6 : width = 22; break;
                default : width = 2; cnt = 2; break;
            }
            freeGameSprites[ii] = new FrameAnimation(this);
            freeGameSprites[ii].setFrameRange("Graphics\\Tile\\AnimSymb\\"+ii+".bmp", width, cnt);
            freeGameSprites[ii].setLayer(6);
            freeGameSprites[ii].loop = true;
            freeGameSprites[ii].setEnabled(false);
            freeGameSprites[ii].zOrder = 0;
        }
        // highlightSymbol indexes the 13 sprites above, so it must lie in 0–12 once the model
        // exists.
        freeGameSprites[model.highlightSymbol].changeListener = new AnimEndListener(this,freeGameSprites[model.highlightSymbol]);
        freeGameSprites[model.highlightSymbol].loop = true;
        freeSpinImage = new Sprite(context);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0;
        freeSpinImage.y = 0;
        freeIntroFrames = 1;
        oPoint.x = 414;
        oPoint.y = 526;
        setBonusPosition(oPoint);
        winDisplay.spacing = 16;
        winDisplay.alignment = Alignment.alRight;
        freeWinDisplay.spacing = 16;
        freeWinDisplay.alignment = Alignment.alLeft;
        betDisplay.spacing = 15;
        takeTimer.delay = 150;
        autoSprite.x = 620.0F;
        autoSprite.y = 580.0F;
    }    
    
    @Override
    protected void onStateExit() 
    {
    	super.onStateExit();
    	bindButtons(GameConfig.bonusButtons);
    }
    
    // line == -1 shows the scatter win
    @Override
    protected void drawWinningLines(int line, int payIndex, int winIndex) 
	{
    	// line == -1 selects the scatter pay table.
    	if (line != -1)
        	linePaysImage.draw();
        else
        	scatterPaysImage.draw();
        // Pass one places the sprite of every winning cell on its reel position, one pixel below
        // the row top.
        for (int y = 0; y < 3; y++) 
        	for (int x = 0; x < 5; x++) 
        		if (model.winGrid.rows[y].cells[x] == 1) {
        			byte symbol = model.symbolGrid.rows[y].cells[x];
        			freeGameSprites[symbol].offsetX = reelX + reelStepX*x;
        			freeGameSprites[symbol].offsetY = reelY + rowHeight*y + 1;
        			freeGameSprites[symbol].applyOffset();
        		}
        // Scatter wins have no line sprite to draw.
        if (line != -1)
        	lineSprites[line].draw();
        winDisplay.drawNumber(20,30, model.lineWins[winIndex], -1, -1);
        if (line != -1) 
        {
        	for (int y = 0; y < 3; y++) 
        		for (int x = 0; x < 5; x++) 
        			if (model.winGrid.rows[y].cells[x] == 1)
        				if (model.lineCells[line].cells[x] == y) {
        					int reelNewX = reelX + x * reelStepX;
        					int reelNewY = reelY + rowHeight * y + 1;
        					byte symbol = model.symbolGrid.rows[y].cells[x];
        					freeGameSprites[symbol].offsetX = reelNewX;
	        				freeGameSprites[symbol].offsetY = reelNewY;
        					// Left-justified wins mark the first size reels; for size 3, x = 0..2.
        					// Right-justified wins mark the last size reels; for size 3, x > 1, so
        					// x = 2..4.
        					if (model.lineAlign[winIndex] == Justification.LeftJustify && x <= model.paylines[payIndex].size - 1) {
        						freeGameSprites[symbol].applyOffset();
        						lineMarkers[line].drawAt(reelNewX, reelNewY);
        					} else if (model.lineAlign[winIndex] == Justification.RightJustify && x > 5 - model.paylines[payIndex].size - 1) {
        						freeGameSprites[symbol].applyOffset();
        						lineMarkers[line].drawAt(reelNewX, reelNewY);
        					}
        					// In free games the free symbol is marked on the line whatever the
        					// justification.
        					if (model.isFreeGame && model.freeSymbol != -1 && symbol == model.freeSymbol) {
        						freeGameSprites[symbol].applyOffset();
        						lineMarkers[line].drawAt(reelNewX, reelNewY);
							}
        				}
        } else
        	for (int y = 0; y < 3; y++) 
                for (int x = 0; x < 5; x++) 
                    if (model.winGrid.rows[y].cells[x] == 1)
                        if (model.symbolGrid.rows[y].cells[x] == model.scatterSymbol) {
                        int reelNewX = reelX + x * reelStepX;
                        int reelNewY = reelY + rowHeight * y + 1;
                        int symbol = model.scatterSymbol;
                        freeGameSprites[symbol].offsetX = reelNewX;
                        freeGameSprites[symbol].offsetY = reelNewY;
                        freeGameSprites[symbol].applyOffset();
                        // Scatter cells always use marker 7.
                        lineMarkers[7].drawAt(reelNewX, reelNewY);
                    }
    }

    @Override
    protected void drawHud(int credit) 
	{    
		int winGame = 0;
        if (!quickMode)
            betDisplay.drawNumber(772, 580, betLines*betPerLine, -1, -1);
        switch (state) {
            case rsShowLines :
            case rsFreeGamesIdle :
                {    
                    // A running total of line wins up to and including the line now shown.
                    for (int ii = 0; ii <= lineIndex; ii++) 
                        winGame += model.lineWins[ii];
                    break;
                }
            case rsShowFreeResult :
                winGame = model.totalWin;
                break;
            case rsAskGoDoubleGame :
            case rsShowBonusIntro :
            	winDisplay.drawNumber(278, 526, model.totalWin, -1, -1);
            	break;
            case rsPouringMoney :
                if (!quickMode)
                    if (!model.isFreeGame)
                    	winDisplay.drawNumber(278, 526, displayValue, -1, -1);
                    else
                    	freeWinDisplay.drawNumber(258, 526, displayValue, -1, -1);
                break;
            case rsIdle :
                if (doublePending) {
                    doubleLabel.drawAt(260, 526);
                    // Left alignment is only for this number; it is set back to right so later
                    // wins keep their layout.
                    winDisplay.alignment = Alignment.alLeft;
                    winDisplay.drawNumber(460, 526, lastWin, -1, -1);
                    winDisplay.alignment = Alignment.alRight;
                }
                break;
            default :
                break;
        }
        if (model.isFreeGame) 
        {
        	// During free games, the free-game total is shown together with the win of the current
        	// spin where relevant.
        	int value2 = model.freeTotal;
            switch (state) {
                case rsShowLines :
                case rsFreeGamesIdle :
                case rsShowFreeResult :
                    value2 += winGame;
                    break;
                case rsFreeGamesWaitStart :
                    value2 = model.totalWin;
                    break;
                case rsShowFreeGamesIntro :
                case rsFreeGamesPostIntro :
                    value2 = model.totalWin + model.freeTotal;
                    break;
            }
            if (freeSpinImage != null) {
                if (state == ReelState.rsMultOnFree)
                	value2 = model.freeTotal;
	            // The free-game total is hidden while the bottom message shows a prize line.
	            if (eventLog.mode != BottomMessage.bmPrizeLine) {
	                freeLabel.drawAt(350, 526);
	                freeWinDisplay.drawNumber(bonusPosition.x, bonusPosition.y, value2, -1, -1);
	            }
        	} else {
                freeLabel.drawAt(350, 526);
                freeWinDisplay.drawNumber(bonusPosition.x, bonusPosition.y, value2, -1, -1);
            }
        }
        int betValue = credit;
        switch (state) {
            case rsPouringMoney :
                if (!quickMode)
                    betValue = model.getBalance() - displayValue;
                else
                    betValue = pouringValue-displayValue;
                break;
        }
        // Quick mode always shows the plain balance.
        if (quickMode)
            betValue = model.getBalance();
        betDisplay.drawNumber(118, 580, betValue, -1, -1);
    }

    @Override
    protected void onSetup() {
        switch(state) {
            case rsShowLines :
            case rsFreeGamesShowSpecLines :
                drawWinningLines(model.lineSymbols[lineIndex],model.lineSymbolIds[lineIndex],lineIndex);
                break;
            case rsAskGoDoubleGame :
            case rsShowBonusIntro :
            case rsPouringMoney :
            case rsIdle :
                // turnLocked suppresses the winning-line redraw in these states.
                if (!turnLocked)
                    drawWinningLines(model.lineSymbols[currentLineIndex],model.lineSymbolIds[currentLineIndex],currentLineIndex);
                if (state == ReelState.rsIdle) {
                    // When the bet changed, every bet line is stopped while idle.
                    for (int ii = 0; ii < betLines; ii++) 
                        if (betChanged)
                            stopLine(ii);
                }
                break;
            default :
                break;
        }
    }
 
    @Override
    protected void playTurnsSound() {
    	// For a line win the prize level follows payline length: size 4 → index 2 →
    	// PrizeMultLevel4. Size must stay within 2–5, or the index leaves 0–3.
    	if (model.lineSymbols[lineIndex] != -1) {
    	    {
        		byte symbol = model.lineSymbolIds[lineIndex];
                int sound = model.paylines[symbol].size-2;
                SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[sound]);
                effect.play();
            }
        }
        else
        if (model.lineSymbols[lineIndex] == -1 && !model.bonusFlags.has(BonusFlag.FreeGames)) {
            SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[1]);
            effect.play();
        }
        else
            bonusTimer.setEnabled(true);
    }
    
	@Override
	protected String getTag() {
		// Matches the label in GameConfig.
		return "PharaohsGoldIIDX";
	}

	@Override
	 protected int getFreeIndex() {
		// Matches the rank in GameConfig.
		return 87;
	} 

	@Override 
	protected void drawSymbols() {
		int index = model.highlightSymbol;
        switch (state) {
    	case rsShowFreeGamesIntro :
        	// During the free-games intro, every cell holding the highlighted symbol is animated.
        	for (int y = 0; y < 3; y++) 
        		for (int x = 0; x < 5; x++) 
        			if (model.symbolGrid.rows[y].cells[x] == index) {
        				freeGameSprites[index].offsetX = reelX + reelStepX*x;
        				freeGameSprites[index].offsetY = reelY + rowHeight*y + 1;
        				freeGameSprites[index].applyOffset();
        			}

			break;
        }
	} 
    
	@Override
	protected void onSpinEnd() {
		// Restarts the looping free-game sound that onReset stops.
		SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
        effect.play();
	}

    
}
