/*
 * Configures and draws the main reel screen. initScreen must assign the model, the double screen,
 * the event log, the line positions, the reel counts and the reel geometry before calling the base
 * initScreen; afterwards it adjusts the line sprites, loads the sounds and builds one looping
 * animation per symbol. setLineHighlight repaints the whole frame in a fixed order and hands off
 * to the double screen last. drawWins chooses, by round state, which line drawWin animates, and
 * drawCounters chooses which figures to show. A looping background sound starts when a round is
 * prepared or a spin ends, and stops on reset.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.GameState;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

/**
 * Screen-specific overrides for the release's primary casino machine.
 */
public class MainGameScreen extends SlotGameScreen
{
    /**
     * Twenty points, ten at x 0 and ten at x 766; initScreen copies all maxLines * 2 of them into
     * reelPositions, so there must be at least 20.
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
     * Holds the y of each line sprite, indexed by line number for the ten lines set up in
     * initScreen.
     */
    private final int rowTops[] = {
            268,149,429,124,164,
            228,181,192,189,167
    };

    @Override
    protected void onReset() {
        // Stops the looping background effect that prepareRound and onSpinEnd start.
        SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
        effect.stop();
    }

    @Override
    protected void prepareRound() {    
        // Base preparation runs first, then the looping background effect starts.
        super.prepareRound();
        SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
        effect.play();
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }
    
    @Override
    protected void setLineHighlight(int retCode, boolean force) {
        // The order is the paint order, back to front. The free game backdrop replaces the normal
        // one, and the double screen is painted last so it sits over everything; retCode only
        // reaches drawCounters as the credit value.
        updateReels();
    	if (model.isFreeGame && freeSpinImage != null)
    		freeSpinImage.draw();
    	else
    		backgroundSprite.draw();
    	drawOverReels();
    	if (autoMode)
    		autoSprite.draw();
    	drawSymbols();
    	drawCounters(retCode);
    	drawLines();
    	drawWins();
    	eventLog.draw();
        if (doubleActive)
        	((GameTableBase)attendantScreen).onFlagChanged(force);
    }

    @Override
    public void initScreen(GameClient aView) 
	{
        ContextPoint oPoint = new ContextPoint(GameState.loaderState);
    	width = 800;
    	height = 600;
        // The model must exist before the double screen and the event log are built, because both
        // receive it as a GameModel3.
        model = new GameData2(this);
        model.setView(aView);
    	attendantScreen = new DoubleGameScreen(this, (GameModel3)model);
    	eventLog = new PharaohsGoldFreeScreen(this);
    	eventLog.model = (GameModel3)model;
    	((BaseGameScreen)attendantScreen).baseScreen = eventLog;
        maxLines = 10;
        lineCount = maxLines;
        // Copies all 20 bonus slot points: left side for indexes 0 to 9 and right side for 10 to
        // 19.
        for (int ii = 0; ii < maxLines*2; ii++)
            reelPositions[ii] = new ContextPoint(GameState.loaderState,bonusSlots[ii].x,bonusSlots[ii].y);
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
        // Everything the base setup reads must already be assigned above this call.
        super.initScreen(aView);
        // Set again after the base call, so 10 is the value in force whatever the base setup did.
        maxLines = 10;
        for (int ii = 0; ii < lineCount; ii++) {
            lineSprites[ii].x = 33;
            lineHighlights[ii].x = 33;
            lineSprites[ii].y = rowTops[ii];
        }
        rowCount = 142;
        spinSpeed = 130;
        // All five line sounds load the same file, while the queued sounds load ScatterAppear1 to
        // ScatterAppear5.
        for (int ii = 0; ii < 5; ii++) {
            lineSounds[ii] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[ii] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (ii + 1) + ".wav", this);
        }
        GameConfig.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int ii = 0; ii < 4; ii++) 
        {
            // Loads PrizeMultLevel2 to PrizeMultLevel5 into indexes 0 to 3. playTurnsSound picks
            // index count - 2, so a 5-symbol line plays level 5. Each effect gets a listener that
            // forwards its events to onLineAdvance.
            bigWinSoundIds[ii] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (ii + 2) + ".wav", this);
            SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[ii]);
            effect.listener = new PrizeSoundListener2(this,SoundEffect.instance);
        }
        for (int ii = 0; ii < 5; ii++) 
        {
            // Every rotate sound id becomes a copy of element 0.
            rotateSoundIds[ii] = rotateSoundIds[0];
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(riskSoundId);
        // The risk effect loops until something stops it.
        effect.looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav",this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav",this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav",this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav",this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav",this);
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav",this);
        effect = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
        // The background effect loops, so onReset must stop it explicitly.
        effect.looping = true;
        lineSoundBase = GameConfig.creditSoundId;
        turnSoundBase = lineSounds[0];
        ((BaseGameScreen)attendantScreen).pourSound = pourSound;
        for (int ii = 0; ii < symbolCount; ii++) {
            // Symbols 0 to 6 get a frame count of 7 and their own width value; every other index
            // gets 2 and 2. The file name uses the index, so symbol 3 reads AnimSymb\3.bmp.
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
            // Sprites start disabled; drawWin and drawSymbols position them over cells through
            // applyOffset.
            freeGameSprites[ii].setEnabled(false);
            freeGameSprites[ii].zOrder = 0;
        }
        // bonusSymbol indexes the 13 sprites above, so it must lie in 0–12 once the model
        // exists.
        freeGameSprites[model.bonusSymbol].changeListener = new AnimEndListener(this,freeGameSprites[model.bonusSymbol]);
        freeGameSprites[model.bonusSymbol].loop = true;
        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0;
        freeSpinImage.y = 0;
        freeIntroFrames = 1;
        oPoint.x = 414;
        oPoint.y = 526;
        // drawCounters writes free game winnings at this point, (414, 526).
        setBonusPosition(oPoint);
        paysFont.spacing = 16;
        // drawCounters sets this font left-aligned for the idle win and restores this right
        // alignment afterwards.
        paysFont.alignment = Alignment.alRight;
        freeWinFont.spacing = 16;
        freeWinFont.alignment = Alignment.alLeft;
        betFont.spacing = 15;
        hideTimer.interval = 150;
        autoSprite.x = 620.0F;
        autoSprite.y = 580.0F;
    }    
    
    @Override
    protected void onStateExit() 
    {
    	super.onStateExit();
    	// After the base exit handling, the bonus button hit areas are redrawn.
    	drawNow(GameConfig.bonusButtons);
    }
    
    // line == -1 shows the scatter win
    @Override
    protected void drawWin(int line, int payIndex, int winIndex) 
	{
    	if (line != -1)
        	linePaysImage.draw();
        else
        	scatterPaysImage.draw();
        // Every cell flagged 1 in reelGridNext gets its symbol's sprite placed over it. Column x
        // lands at 51 + 142x and row y at 114 + 130y + 1, so cell (2, 1) maps to (335, 245);
        // spinSpeed serves as the row pitch.
        for (int y = 0; y < 3; y++) 
        	for (int x = 0; x < 5; x++) 
        		if (model.reelGridNext.hands[y].cards[x] == 1) {
        			byte symbol = model.reelGrid.hands[y].cards[x];
        			freeGameSprites[symbol].offsetX = reelX + reelStepX*x;
        			freeGameSprites[symbol].offsetY = reelY + spinSpeed*y + 1;
        			freeGameSprites[symbol].applyOffset();
        		}
        if (line != -1)
        	lineSprites[line].draw();
        // The win amount for winIndex is drawn at (20, 30) for both line and scatter wins.
        paysFont.drawNumber(20,30, model.levels[winIndex], -1, -1);
        if (line != -1) 
        {
        	for (int y = 0; y < 3; y++) 
        		for (int x = 0; x < 5; x++) 
        			if (model.reelGridNext.hands[y].cards[x] == 1)
        				if (model.reelStrips[line].cards[x] == y) {
        					int reelNewX = reelX + x * reelStepX;
        					int reelNewY = reelY + spinSpeed * y + 1;
        					byte symbol = model.reelGrid.hands[y].cards[x];
        					freeGameSprites[symbol].offsetX = reelNewX;
	        				freeGameSprites[symbol].offsetY = reelNewY;
        					// A left-justified win counts the first count reels, and a
        					// right-justified win counts the last count reels. With count 3, that
        					// is x 0 to 2 or x 2 to 4.
        					if (model.slots[winIndex] == Justification.LeftJustify && x <= model.lines[payIndex].count - 1) {
        						freeGameSprites[symbol].applyOffset();
        						lineFrames[line].setPosition(reelNewX, reelNewY);
        					} else if (model.slots[winIndex] == Justification.RightJustify && x > 5 - model.lines[payIndex].count - 1) {
        						freeGameSprites[symbol].applyOffset();
        						lineFrames[line].setPosition(reelNewX, reelNewY);
        					}
        					// During free games the scatter symbol is animated on the line even
        					// outside the counted run.
        					if (model.isFreeGame && model.scatterSymbol != -1 && symbol == model.scatterSymbol) {
        						freeGameSprites[symbol].applyOffset();
        						lineFrames[line].setPosition(reelNewX, reelNewY);
							}
        				}
        } else
        	for (int y = 0; y < 3; y++) 
                for (int x = 0; x < 5; x++) 
                    if (model.reelGridNext.hands[y].cards[x] == 1)
                        if (model.reelGrid.hands[y].cards[x] == model.targetSymbol) {
                        int reelNewX = reelX + x * reelStepX;
                        int reelNewY = reelY + spinSpeed * y + 1;
                        int symbol = model.targetSymbol;
                        freeGameSprites[symbol].offsetX = reelNewX;
                        freeGameSprites[symbol].offsetY = reelNewY;
                        freeGameSprites[symbol].applyOffset();
                        // Scatter wins use lineFrames[7] as their frame, moving it to each cell
                        // that shows the target symbol.
                        lineFrames[7].setPosition(reelNewX, reelNewY);
                    }
    }

    @Override
    protected void drawCounters(int credit) 
	{    
		// Only the free game block below reads winGame.
		int winGame = 0;
        if (!boolValue)
            betFont.drawNumber(772, 580, betLines*betPerLine, -1, -1);
        switch (state) {
            case rsShowLines :
            case rsFreeGamesIdle :
                {    
                    for (int ii = 0; ii <= bonusIndex; ii++) 
                        winGame += model.levels[ii];
                    break;
                }
            case rsShowFreeResult :
                winGame = model.totalWin;
                break;
            case rsAskGoDoubleGame :
            case rsShowBonusIntro :
            	paysFont.drawNumber(278, 526, model.totalWin, -1, -1);
            	break;
            case rsPouringMoney :
                if (!boolValue)
                    if (!model.isFreeGame)
                    	paysFont.drawNumber(278, 526, winRemaining, -1, -1);
                    else
                    	freeWinFont.drawNumber(258, 526, winRemaining, -1, -1);
                break;
            case rsIdle :
                if (doublePending) {
                    winnerPaidImage.setPosition(260, 526);
                    // The alignment is switched only for this number and restored at once, because
                    // every other paysFont call here expects right alignment.
                    paysFont.alignment = Alignment.alLeft;
                    paysFont.drawNumber(460, 526, lastWin, -1, -1);
                    paysFont.alignment = Alignment.alRight;
                }
                break;
            default :
                break;
        }
        if (model.isFreeGame) 
        {
        	// Starts from the bonus payout. During line display and the free result it adds the
        	// running winGame; while waiting to start it shows only totalWin; during the intro it
        	// shows both together.
        	int value2 = model.bonusPayout;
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
                    value2 = model.totalWin + model.bonusPayout;
                    break;
            }
            if (freeSpinImage != null) {
                if (state == RoundState.rsMultOnFree)
                	value2 = model.bonusPayout;
	            // With a free spin backdrop present, nothing is drawn here while the event log is
	            // in prize line mode.
	            if (eventLog.mode != BonusMode.bmPrizeLine) {
	                winImage.setPosition(350, 526);
	                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, value2, -1, -1);
	            }
        	} else {
                winImage.setPosition(350, 526);
                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, value2, -1, -1);
            }
        }
        int betValue = credit;
        switch (state) {
            case rsPouringMoney :
                // While pouring without boolValue, the counter shows units minus winRemaining, so
                // 500 units with 40 left to pour shows 460.
                if (!boolValue)
                    betValue = model.getUnitCount() - winRemaining;
                else
                    betValue = pourStartCredits-winRemaining;
                break;
        }
        // Whenever boolValue is set, the counter shows the full unit count, whatever branch ran
        // above.
        if (boolValue)
            betValue = model.getUnitCount();
        betFont.drawNumber(118, 580, betValue, -1, -1);
    }

    @Override
    protected void drawWins() {
        switch(state) {
            case rsShowLines :
            case rsFreeGamesShowSpecLines :
                // In the line display states the line chosen by bonusIndex is drawn; the later
                // states draw currentLineIndex unless turnLocked is set.
                drawWin(model.symbolIds[bonusIndex],model.payloadBuffer[bonusIndex],bonusIndex);
                break;
            case rsAskGoDoubleGame :
            case rsShowBonusIntro :
            case rsPouringMoney :
            case rsIdle :
                if (!turnLocked)
                    drawWin(model.symbolIds[currentLineIndex],model.payloadBuffer[currentLineIndex],currentLineIndex);
                // In the idle state, each of the betLines lines is stopped when betChanged is set.
                if (state == RoundState.rsIdle) {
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
    	// A symbol id of -1 marks a scatter win, as drawWin also assumes.
    	if (model.symbolIds[bonusIndex] != -1) {
    	    {
        		byte symbol = model.payloadBuffer[bonusIndex];
                // Symbol counts 2 to 5 map to sound indexes 0 to 3, the only slots that initScreen
                // fills.
                int sound = model.lines[symbol].count-2;
                SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[sound]);
                effect.play();
            }
        }
        else
        if (model.symbolIds[bonusIndex] == -1 && !model.paylines.containsFlag(BonusFlag.FreeGames)) {
            SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[1]);
            effect.play();
        }
        else
            bonusNextButton.setEnabled(true);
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
		int index = model.bonusSymbol;
        // Only during the free games intro is each cell that shows the bonus symbol animated;
        // other states draw nothing here.
        switch (state) {
    	case rsShowFreeGamesIntro :
        	for (int y = 0; y < 3; y++) 
        		for (int x = 0; x < 5; x++) 
        			if (model.reelGrid.hands[y].cards[x] == index) {
        				freeGameSprites[index].offsetX = reelX + reelStepX*x;
        				freeGameSprites[index].offsetY = reelY + spinSpeed*y + 1;
        				freeGameSprites[index].applyOffset();
        			}

			break;
        }
	} 
    
	@Override
	protected void onSpinEnd() {
		// Restarts the looping background effect once the spin has ended.
		SoundEffect effect = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
        effect.play();
	}

    
}
