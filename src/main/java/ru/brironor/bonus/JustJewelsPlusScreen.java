/*
 * Sets up the Just Jewels+ slot screen in initScreen. It builds the model, the menu overlay and
 * the HUD, fills the nine-line reel layout, loads the sounds and symbol animations, and runs the
 * base setup partway through. Sound listeners send PrizeMultLevel events to onLineAdvance and
 * PrizeValLevel events to playLineWinSound. It differs from JustJewelsScreen in its screen types,
 * its config class and a free index of 67.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class JustJewelsPlusScreen extends SlotGameScreen {

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    public void initScreen(GameClient screenManager) {
        ContextPoint bonusPos = new ContextPoint(GameState.loaderState);
        this.width = 640;
        this.height = 480;
        // The model is created and given its view before the overlay and HUD are built, because
        // both receive it cast to GameModel3.
        this.model = new JustJewelsPlusTable(this);
        this.model.setView(screenManager);

        //
        // Create the scene
        //
        attendantScreen = new JustJewelsPlusMenu(this, (GameModel3)model);
        // The HUD is attached to the overlay as its panel. The overlay is a BaseGameScreen here, not a
        // BaseBoard.
        eventLog = new JustJewelsHud(this);
        eventLog.model = (GameModel3)model;
        ((BaseGameScreen)attendantScreen).baseScreen = eventLog;
        // Initialize screen members
        //
        maxLines = 9;
        lineCount = maxLines;
        // Copies 2 * maxLines = 18 points, so reelPositions and linePositions need at least 18
        // entries.
        for (int i = 0; i < maxLines*2; i++)
        {
            reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        }
        // Counts rise by two from 1 to 9, and the last one equals maxLines.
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
        // The layout fields above are in place before the base setup runs. rowCount and spinSpeed
        // are set after it, so they replace whatever the base call leaves in them.
        super.initScreen(screenManager);
        rowCount = 112;
        spinSpeed = 100;
        freeSpinImage = new Sprite(scene);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0;
        freeSpinImage.y = 0;
        // All five slots load the same Hold.wav. Slot 0 later becomes turnSoundBase.
        for (int i = 0; i < 5; i++)
        {
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }
        // Must run before lineSoundBase copies this static further down.
        JustJewelsPlusConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // i + 1 gives 1-based file names, so i = 0 loads PrizeMultLevel1.wav and
        // ScatterAppear1.wav. Only the PrizeMultLevel sounds get a listener.
        for (int i = 0; i < 5; i++)
        {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            GameState.connection.sounds.sounds.get(bigWinSoundIds[i]).listener = new JustJewelsPlusMultListener(this, SoundEffect.instance);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        // Three prize-value sounds, each wired through its listener to playLineWinSound.
        for (int i = 0; i < 3; i++)
        {
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            GameState.connection.sounds.sounds.get(prizeSoundIds[i]).listener = new JustJewelsPlusValListener(this, SoundEffect.instance);
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        // The risk sound repeats until it is stopped.
        GameState.connection.sounds.sounds.get(riskSoundId).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);

        lineSoundBase = JustJewelsPlusConfig.creditSound;
        turnSoundBase = lineSounds[0];
        ((BaseGameScreen)attendantScreen).pourSound = pourSound;

        // frame is not reset between iterations, but every index from 0 to 7 hits a case, so with
        // symbolCount 8 each symbol gets its own value: 18 for 0, 29 for 1, 15 for 3 and 19 for
        // the rest.
        int frame = 0;
        for (int i = 0; i < symbolCount; i++)//for symbols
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

            // Each animation starts disabled and looping. Symbol 1, for example, loads
            // AnimSymb\1.bmp with 29 as its frame argument.
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frame, 9);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }

        freeIntroFrames = 1;

        bonusPos.x = 309;
        bonusPos.y = 33;
        // bonusPos was created at the top and is only filled and passed on here.
        setBonusPosition(bonusPos);
        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(JustJewelsPlusConfig.baseBonusButtons);
    }

    @Override
    protected String getTag() {
        return "JustJewels";
    }

    @Override
    protected int getFreeIndex() {
        // 67 pairs with the rank in JustJewelsPlusConfig. The plain screen returns 66.
        return 67;
    }
}
