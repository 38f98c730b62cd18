/*
 * Marco Polo slot screen. initScreen builds the model, control panel and free-game overlay, sets
 * the reel geometry, and loads the sounds and per-symbol animations. During play, prepareTurns
 * swaps symbols 0 and 10 on the strips by free-game state, drawCounters paints the bet, win and
 * credit figures for the current state, and drawSymbols places animations over matching grid
 * cells. Listeners created here call back into onLineAdvance, playLineWinSound and onFreeIntroEnd.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class MarcoPoloGame extends SlotGameScreen {

    @Override
    protected void updateFrame()
    {
        // Adds nothing to the base frame update.
        super.updateFrame();
    }
    
    @Override
    public void initScreen(GameClient client)
    {
        ContextPoint position = new ContextPoint(GameState.loaderState);
        width = 640;
        height = 480;
        // The model is created first because the panel and the overlay are both handed it.
        model = new MarcoPoloBoard(this);
        model.setView(client);
        attendantScreen = new ControlPanel(this, (GameModel3)model);
        eventLog = new FreeGameOverlay2(this);
        // The overlay is also registered as the panel's base screen; both hold the same model
        // instance.
        eventLog.model = (GameModel3)model;
        ((GameTableBase)attendantScreen).baseScreen = eventLog;
        maxLines = 9;
        lineCount = maxLines;
        // maxLines is 9, so 18 points, two per line, are copied into new ContextPoint objects.
        for (int i = 0; i < maxLines * 2; i++)
            reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        symbolCount = 11;
        reelX = 42;
        reelY = 77;
        reelStepX = 114;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        // The fields above are assigned before the base setup runs; rowCount and spinSpeed are
        // assigned after it, so they keep these values whatever the base call sets.
        super.initScreen(client);
        rowCount = 112;
        // spinSpeed also serves as the row pitch in drawSymbols: row 1 sits 100 units below row 0.
        spinSpeed = 100;
        freeSpinImage = new Sprite(this.scene);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;
        // All five line-sound slots load the same file; turnSoundBase later takes slot 0.
        for (int i = 0; i < 5; i++)
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        MarcoPoloConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int i = 0; i < 5; i++) {
            // The id returned by loadSound is the key into sounds.sounds, which is how each
            // listener reaches the effect just loaded; PrizeMultLevel events go to onLineAdvance.
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new MultLevelSoundListener5(this, SoundEffect.instance);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        for (int i = 0; i < 3; i++) {
            // The three PrizeValLevel sounds forward their events to playLineWinSound.
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect)GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener = new ValueLevelSoundListener(this, SoundEffect.instance);
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect)GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        // lineSoundBase reuses the credit sound id that is also stored in
        // MarcoPoloConfig.creditSound.
        lineSoundBase = MarcoPoloConfig.creditSound;
        turnSoundBase = lineSounds[0];
        ((GameTableBase)attendantScreen).pourSound = pourSound;
        int j = 0;
        int k = 0;
        // j and k are the two frame-range numbers for each symbol animation. With symbolCount 11,
        // every index from 0 to 10 has a case, so the default, which would keep the previous pair,
        // is not reached; symbol 1 gets 70 and 9, and symbols 5 to 9 get 2 and 2.
        for (int i = 0; i < symbolCount; i++)
        {
            switch (i)
            {
                case 0: 
                    j = 17;
                    k = 17;
                    break;
                case 1: 
                    j = 70;
                    k = 9;
                    break;
                case 2: 
                    j = 68;
                    k = 9;
                    break;
                case 3: 
                    j = 46;
                    k = 9;
                    break;
                case 4: 
                    j = 33;
                    k = 9;
                    break;
                case 5: 
                case 6: 
                case 7: 
                case 8: 
                case 9: 
                    j = 2;
                    k = 2;
                    break;
                case 10: 
                    j = 61;
                    k = 9;
                    break;
                default: 
                    break;
            }
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", j, k);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(Boolean.valueOf(false));
            freeGameSprites[i].zOrder = 0;
        }
        // model.stage selects the one animation whose change events call onFreeIntroEnd; only
        // entries 0 to 10 were created above.
        freeGameSprites[model.stage].changeListener = new SymbolTileListener(this, freeGameSprites[model.stage]);
        freeGameSprites[model.stage].loop = true;
        freeIntroFrames = 1;
        position.x = 309;
        position.y = 33;
        // bonusPosition (309, 33) is where drawCounters shows the pouring win during free games.
        setBonusPosition(position);
        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
    }
    
    @Override
    protected void onStateExit()
    {
        super.onStateExit();
        // After the base exit handling, the bonus hit areas from MarcoPoloConfig are drawn at
        // once.
        drawNow(MarcoPoloConfig.bonusButtons);
    }
    
    @Override
    protected void drawCounters(int credits)
    {
        int i = 0;
        if (!boolValue)
        {
            // The total bet is drawn unless boolValue is set, and the per-line bet and line count
            // only when allowBetChange is set; for example, 5 per line on 9 lines shows 45.
            if (allowBetChange) {
                backFont.drawNumber(600.0F, 401.0F, betPerLine, -1, -1);
                lineNumFont.drawNumber(600.0F, 422.0F, betLines, -1, -1);
            }
            backFont.drawNumber(600.0F, 455.0F, betPerLine * betLines, -1, -1);
        }
        switch (state)
        {
            case rsPouringMoney: 
                if (!boolValue) {
                    // During free games the pouring amount moves from the bottom win field to
                    // bonusPosition.
                    if (!model.isFreeGame) {
                        winImage.setPosition(370.0F, 462.0F);
                        paysFont.drawNumber(414.0F, 462.0F, winRemaining, -1, -1);
                    } else {
                        freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winRemaining, -1, -1);
                    }
                }
                break;
            case rsIdle: 
                if (doublePending) {
                    winnerPaidImage.setPosition(350.0F, 462.0F);
                    paysFont.drawNumber(470.0F, 462.0F, lastWin, -1, -1);
                }
                break;
            case rsShowBonusIntro: 
            case rsAskGoDoubleGame: 
                winImage.setPosition(370.0F, 462.0F);
                paysFont.drawNumber(414.0F, 462.0F, model.totalWin.intValue(), -1, -1);
                break;
            case rsShowLines: 
            case rsFreeGamesIdle: 
                // Sums levels 0 through bonusIndex; for example, levels 20 and 30 with bonusIndex
                // 1 give 50.
                for (int j = 0; j <= bonusIndex; j++)
                    i += model.levels[j];
                // In free games the section below draws this sum plus bonusPayout at the same spot
                // instead.
                if (!model.isFreeGame) {
                    winImage.setPosition(370.0F, 462.0F);
                    paysFont.drawNumber(414.0F, 462.0F, i, -1, -1);
                }
                break;
            case rsShowFreeResult: 
                i = model.totalWin.intValue();
                break;
        }
        // In free games the bottom win field always shows a state-dependent total: with i at 50
        // and bonusPayout at 100, rsShowLines shows 150, while states without a case show only
        // 100.
        if (model.isFreeGame)
        {
            int j = 0;
            switch (state)
            {
                case rsShowLines: 
                case rsFreeGamesIdle: 
                case rsShowFreeResult: 
                    j = i + model.bonusPayout;
                    break;
                case rsFreeGamesWaitStart: 
                    j = model.totalWin.intValue();
                    break;
                case rsShowFreeGamesIntro: 
                case rsFreeGamesPostIntro: 
                    j = model.totalWin.intValue() + model.bonusPayout;
                    break;
                default: 
                    j = model.bonusPayout;
            }
            winImage.setPosition(370.0F, 462.0F);
            paysFont.drawNumber(414.0F, 462.0F, j, -1, -1);
        }
        int j = credits;
        switch (state)
        {
            case rsPouringMoney: 
                if (!boolValue) {
                    // Shown credits are the unit count less the part still pouring: 500 units with
                    // 40 remaining shows 460, and the figure rises as winRemaining drops.
                    j = model.getUnitCount() - winRemaining;
                } else {
                    j = winAmount - winRemaining;
                }
                break;
        }
        // When boolValue is set, the raw unit count replaces the pouring value.
        if (boolValue.booleanValue()) {
            j = model.getUnitCount();
        }
        backFont.drawNumber(177.0F, 455.0F, j, -1, -1);
    }
    
    @Override
    protected void prepareTurns()
    {
        // During free games symbol 0 is replaced by symbol 10 on the reels
        for (int i = 0; i < MarcoPoloConfig.reelCount; i++) {
            // Only the first 100 entries of each strip are scanned; outside free games every 10
            // becomes 0, including any 10 that was already on the strip.
            for (int j = 0; j < 100; j++) {
                if (model.isFreeGame)
                {
                    if (reels[i].order[j] == 0) {
                        reels[i].order[j] = 10;
                    }
                }
                else if (reels[i].order[j] == 10) {
                    reels[i].order[j] = 0;
                }
            }
        }
        // The base step runs after the swap, so it works on the adjusted strips.
        super.prepareTurns();
    }
    
    @Override
    protected String getTag()
    {
        // Same text as MarcoPoloConfig.label.
        return "MarcoPolo";
    }
    
    @Override
    protected int getFreeIndex()
    {
        // Same number as MarcoPoloConfig.rank.
        return 65;
    }
    
    @Override
    protected void drawSymbols()
    {
        switch (state)
        {
            case rsMultiply: 
            case rsShowMultiplyBonusResults: 
            case rsShowMultiplyBonusEnd: 
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < MarcoPoloConfig.reelCount; j++) {
                        // Cells holding model.targetReel trigger onReelStop at the cell origin:
                        // row 1, reel 2 gives x 42 + 114*2 = 270 and y 77 + 100 = 177.
                        if (model.reelGrid.hands[i].cards[j] == model.targetReel) {
                            onReelStop(reelX + reelStepX * j, reelY + spinSpeed * i, j);
                        }
                    }
                }
                // falls through: the bonus symbol animations are placed as well
            case rsShowBonusIntro: 
            case rsShowPartAdd: 
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < MarcoPoloConfig.reelCount; j++) {
                        // Cells matching model.rowCount move bonusSprite if one exists, otherwise
                        // that symbol's own animation; with several matches, the sprite ends at
                        // the last match, scanning row by row.
                        if (model.reelGrid.hands[i].cards[j] == model.rowCount) {
                            if (bonusSprite != null) {
                                bonusSprite.offsetX = (reelX + reelStepX * j);
                                bonusSprite.offsetY = (reelY + spinSpeed * i);
                                bonusSprite.applyOffset();
                            } else {
                                freeGameSprites[model.rowCount].offsetX = (reelX + reelStepX * j);
                                freeGameSprites[model.rowCount].offsetY = (reelY + spinSpeed * i);
                                freeGameSprites[model.rowCount].applyOffset();
                            }
                        }
                    }
                }
                break;
            case rsShowFreeGamesIntro: 
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < MarcoPoloConfig.reelCount; j++) {
                        // Only cells with symbol 0 or 10 are animated for the free-game intro;
                        // each symbol has one sprite, so it ends over the last matching cell.
                        if ((model.reelGrid.hands[i].cards[j] == 0) || (model.reelGrid.hands[i].cards[j] == 10))
                        {
                            freeGameSprites[model.reelGrid.hands[i].cards[j]].offsetX = (reelX + reelStepX * j);
                            freeGameSprites[model.reelGrid.hands[i].cards[j]].offsetY = (reelY + spinSpeed * i);
                            freeGameSprites[model.reelGrid.hands[i].cards[j]].applyOffset();
                        }
                    }
                }
                break;
        }
    }
}
