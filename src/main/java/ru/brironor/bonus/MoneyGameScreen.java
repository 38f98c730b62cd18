/*
 * Money Game slot screen, set up like MarcoPoloGame but with a MoneyGameModel in suit mode, the
 * MarcoPoloMenu board, the FreeGamesOverlay overlay and 13 symbols. initScreen builds the model,
 * board and overlay, sets the geometry, loads sounds whose listeners call back into this screen,
 * and creates one looping animation per symbol. It does not override the counter drawing, reel
 * preparation or symbol drawing.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.GameMode;

public class MoneyGameScreen extends SlotGameScreen {
    @Override
    protected void updateFrame()
    {
        super.updateFrame();
    }
    
    @Override
    public void initScreen(GameClient client)
    {
        ContextPoint position = new ContextPoint(GameState.loaderState);
        width = 640;
        height = 480;
        model = new MoneyGameModel(this);
        // The game mode is set before setView, so the model is already in cgmSuit mode when the
        // view is attached.
        model.gameMode = GameMode.cgmSuit;
        model.setView(client);
        attendantScreen = new MarcoPoloMenu(this, (GameModel3)model);
        eventLog = new FreeGamesOverlay(this);
        // The overlay is then registered as the board's base screen; the board and the overlay
        // hold the same model.
        eventLog.model = (GameModel3)model;
        ((BaseBoard)attendantScreen).baseScreen = eventLog;
        maxLines = 9;
        lineCount = maxLines;
        // Copies 18 line points, two for each of the 9 lines.
        for (int i = 0; i < maxLines * 2; i++)
            reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        symbolCount = 13;
        reelX = 42;
        reelY = 77;
        reelStepX = 114;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        // rowCount and spinSpeed are assigned after the base setup, so they keep these values.
        super.initScreen(client);
        rowCount = 112;
        spinSpeed = 100;
        freeSpinImage = new Sprite(this.scene);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;
        for (int i = 0; i < 5; i++)
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        // The credit sound id is kept in the static MoneyGameSettings.spinCounter and reused below
        // as lineSoundBase.
        MoneyGameSettings.spinCounter = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int i = 0; i < 5; i++) {
            // Each listener is attached through the id that loadSound returns; PrizeMultLevel
            // events go to onLineAdvance, and the PrizeValLevel events below go to
            // playLineWinSound.
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new MoneyMultLevelSoundListener(this, SoundEffect.instance);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        for (int i = 0; i < 3; i++) {
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect)GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener = new MoneyValueLevelSoundListener(this, SoundEffect.instance);
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect)GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        lineSoundBase = MoneyGameSettings.spinCounter;
        turnSoundBase = lineSounds[0];
        ((BaseBoard)attendantScreen).pourSound = pourSound;
        int j = 0;
        int k = 0;
        // The first switch picks j and the second copies it into k, except for symbol 1, which
        // gets 30 and 10; symbol 0 gets 12 and 12. Symbol 12 has a case in neither switch, so it
        // reuses symbol 11's pair, 2 and 2.
        for (int i = 0; i < symbolCount; i++)
        {
            switch (i)
            {
                case 0: 
                    j = 12;
                    break;
                case 1: 
                    j = 30;
                    break;
                case 2: 
                case 3: 
                case 4: 
                case 5: 
                case 6: 
                case 7: 
                case 8: 
                case 9: 
                case 10: 
                case 11: 
                    j = 2;
                    break;
            }
            switch (i)
            {
                case 0: 
                case 2: 
                case 3: 
                case 4: 
                case 5: 
                case 6: 
                case 7: 
                case 8: 
                case 9: 
                case 10: 
                case 11: 
                    k = j;
                    break;
                case 1: 
                    k = 10;
                    break;
            }
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", j, k);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(Boolean.valueOf(false));
            freeGameSprites[i].zOrder = 0;
        }
        // model.stage picks the animation whose change events call onFreeIntroEnd; only entries 0
        // to 12 were created above.
        freeGameSprites[model.stage].changeListener = new MoneySymbolTileListener(this, freeGameSprites[model.stage]);
        freeGameSprites[model.stage].loop = true;
        freeIntroFrames = 1;
        position.x = 309;
        position.y = 33;
        // The bonus position is (309, 33), the same as in MarcoPoloGame.
        setBonusPosition(position);
        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
    }
    
    @Override
    protected void onStateExit()
    {
        super.onStateExit();
        // Draws the MoneyGameSettings hit areas right after the base exit handling.
        drawNow(MoneyGameSettings.hotspots);
    }
    
    @Override
    protected String getTag()
    {
        return "MoneyGame";
    }
    
    @Override
    protected int getFreeIndex()
    {
        // Free index 16 for this game, against 65 for MarcoPoloGame.
        return 16;
    }
}
