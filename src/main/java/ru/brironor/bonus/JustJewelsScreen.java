/*
 * Builds the plain Just Jewels slot screen in initScreen. It sets up the model in suit game mode,
 * an IndianSpirit overlay and view, the nine-line reel layout, the sounds and the looping symbol
 * animations, with the base setup run partway through. Sound listeners route PrizeMultLevel events
 * to onLineAdvance and PrizeValLevel events to playLineWinSound. Apart from the screen types, the
 * BaseBoard casts, the game mode and the config class, it matches JustJewelsPlusScreen, and
 * getFreeIndex gives 66.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;

public class JustJewelsScreen extends SlotGameScreen {

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    public void initScreen(GameClient screenManager) {
        ContextPoint bonusPos = new ContextPoint(GameState.loaderState);
        this.width = 640;
        this.height = 480;
        this.model = new JustJewelsTable(this);
        // The game mode is set before setView(screenManager), so setView already sees it.
        this.model.gameMode = GameMode.cgmSuit;
        this.model.setView(screenManager);
        int i;

        //
        // Create the scene
        //
        attendantScreen = new IndianSpiritOverlay(this, (GameModel3)model);
        eventLog = new IndianSpiritView(this);
        eventLog.model = (GameModel3)model;
        ((BaseBoard)attendantScreen).baseScreen = eventLog;
        //
        // Initialize screen members
        //
        maxLines = 9;
        lineCount = maxLines;
        // Copies 18 points, two per line for nine lines, into new ContextPoint objects, so later
        // changes to reelPositions leave linePositions untouched.
        for (i = 0; i < maxLines*2; i++)
        {
            reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        }
        // Counts 1, 3, 5, 7 and 9 step up by two and end at maxLines.
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        symbolCount = 8;
        reelX = 42;
        reelY = 77;
        reelStepX = 114;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        // Fields set above are in place before the base setup. rowCount and spinSpeed come after
        // it, so the values here win over anything it stores.
        super.initScreen(screenManager);
        rowCount = 112;
        spinSpeed = 100;
        freeSpinImage = new Sprite(scene);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0;
        freeSpinImage.y = 0;
        // One Hold.wav load per slot, five in all. Slot 0 becomes turnSoundBase.
        for (i = 0; i < 5; i++)
        {
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }
        // Must come before lineSoundBase copies it further down.
        JustJewelsConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // File names are 1-based: i = 4 loads PrizeMultLevel5.wav and ScatterAppear5.wav. The
        // listener routes each PrizeMultLevel event to onLineAdvance.
        for (i = 0; i < 5; i++)
        {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            GameState.connection.sounds.sounds.get(bigWinSoundIds[i]).listener = new JustJewelsMultListener(this, SoundEffect.instance);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        // Three prize-value sounds whose events reach playLineWinSound.
        for (i = 0; i < 3; i++)
        {
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            GameState.connection.sounds.sounds.get(prizeSoundIds[i]).listener = new JustJewelsValListener(this, SoundEffect.instance);
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        // Set to repeat, unlike the other sounds loaded here.
        GameState.connection.sounds.sounds.get(riskSoundId).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);

        lineSoundBase = JustJewelsConfig.creditSound;
        turnSoundBase = lineSounds[0];
        ((BaseBoard)attendantScreen).pourSound = pourSound;

        int frame = 0;
        // Per-symbol frame value: 18 for symbol 0, 29 for 1, 15 for 3 and 19 for the other five.
        // Each index from 0 to 7 has a case, so while symbolCount stays 8 no symbol inherits the
        // previous one's value.
        for (i = 0; i < symbolCount; i++)//for symbols
        {
            switch (i)
            {
                case 0:
                    frame = 18;
                    break;
                case 1:
                    frame = 29;
                    break;
                case 3:
                    frame = 15;
                    break;
                case 2:
                case 4:
                    frame = 19;
                    break;
                case 5:
                case 6:
                case 7:
                    frame = 19;
                    break;
            }

            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frame, 9);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            // Starts disabled, so it plays only after something enables it.
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }

        freeIntroFrames = 1;

        bonusPos.x = 309;
        bonusPos.y = 33;
        setBonusPosition(bonusPos);
        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // Redraws the plain entry's bonus buttons right after the base handling.
        drawNow(JustJewelsConfig.baseBonusButtons);
    }

    @Override
    protected String getTag() {
        return "JustJewels";
    }

    @Override
    protected int getFreeIndex() {
        // 66 pairs with the rank in JustJewelsConfig.
        return 66;
    }
}
