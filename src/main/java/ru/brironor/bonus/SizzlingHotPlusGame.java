/*
 * Builds the Sizzling Hot+ slot screen in initScreen and reports its fixed index and tag. Layout
 * fields are set before the parent initScreen runs. Afterwards, sounds, images and eight symbol
 * animations are loaded, with listeners that call back into this game's onLineAdvance,
 * playLineWinSound and onFreeIntroEnd. SizzlingHotPlusInfo supplies the areas drawn on state exit
 * and keeps the Credit.wav id. The steps follow SizzlingHotGame, but this game has its own model,
 * side screens, listener classes, info class and free index.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class SizzlingHotPlusGame extends SlotGameScreen {

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    public void initScreen(GameClient client) {
        // Gets 309, 33 at the end of initScreen, before setBonusPosition.
        ContextPoint bonusPosition = new ContextPoint(GameState.loaderState);
        // Fields down to initialTurns are assigned before super.initScreen, so they are in place
        // while it runs. Panel size, images and sounds follow it.
        this.width = 640;
        this.height = 480;
        this.model = new SizzlingHotPlusTable(this);
        // setView runs before the side screens are created; unlike SizzlingHotGame, gameMode is
        // not set here.
        this.model.setView(client);
        // The paused menu hides numbers, is built with this model and takes the event log as its
        // base screen.
        this.attendantScreen = new SizzlingHotMenuPaused(this, (GameModel3) this.model);
        ((SizzlingHotMenuPaused) this.attendantScreen).showNumbers = false;
        this.eventLog = new SizzlingHotMenu(this);
        this.eventLog.model = (GameModel3) this.model;
        ((GameTableBase) this.attendantScreen).baseScreen = this.eventLog;
        // maxLines 5 agrees with reelCounts[0] to [4]; lineCount 9 sets how many points the next
        // loop copies.
        this.maxLines = 5;
        this.lineCount = 9;

        // 9 lines at two points each fill reelPositions[0..17]; linePositions must hold at least 18
        // entries.
        for (int i = 0; i < this.lineCount * 2; ++i) {
            this.reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        }

        // Each of the five line choices holds 5.
        this.reelCounts[0] = 5;
        this.reelCounts[1] = 5;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 5;
        this.reelCounts[4] = 5;
        this.symbolCount = 8;
        this.reelX = 42;
        this.reelY = 77;
        this.reelStepX = 114;
        this.turnsBase = 6;
        this.turnsStep = 4;
        this.initialTurns = 25;
        super.initScreen(client);
        // Assigned after super.initScreen, so these values are the ones kept.
        this.rowCount = 112;
        this.spinSpeed = 100;
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;

        // Five hold slots share Hold.wav; turnSoundBase takes slot 0.
        for (int i = 0; i < 5; ++i) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }

        // The id goes into the static SizzlingHotPlusInfo.introSound, then into this.lineSoundBase
        // further down.
        SizzlingHotPlusInfo.introSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // i from 0 to 4 gives PrizeMultLevel1 to 5, each reporting to onLineAdvance through
        // PlusPrizeMultSoundListener; ScatterAppear1 to 5 get no listener.
        for (int i = 0; i < 5; ++i) {
            this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PlusPrizeMultSoundListener(this, SoundEffect.instance);
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // PrizeValLevel1 to 3 reach playLineWinSound.
        for (int i = 0; i < 3; ++i) {
            this.prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new PlusPrizeValueSoundListener(this, SoundEffect.instance);
        }

        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.lineSoundBase = SizzlingHotPlusInfo.introSound;
        this.turnSoundBase = this.lineSounds[0];
        ((GameTableBase) this.attendantScreen).pourSound = this.pourSound;
        int rows = 1;
        int columns = 0;

        // Symbols 0, 3 and 6 get a 10 by 5 frame grid and 1, 2, 4, 5 and 7 a 12 by 6 grid, so the
        // starting values of rows and columns never reach setFrameRange.
        for (int symbol = 0; symbol < this.symbolCount; ++symbol) {
            switch (symbol) {
                case 0:
                case 3:
                case 6:
                    rows = 5;
                    columns = 10;
                    break;
                case 1:
                case 2:
                case 4:
                case 5:
                case 7:
                    columns = 12;
                    rows = 6;
                    break;
                default:
                    break;
            }

            this.freeGameSprites[symbol] = new FrameAnimation(this);
            this.freeGameSprites[symbol].setFrameRange("Graphics\\Tile\\AnimSymb\\" + symbol + ".bmp", columns, rows);
            this.freeGameSprites[symbol].setLayer(10);
            this.freeGameSprites[symbol].loop = true;
            this.freeGameSprites[symbol].setEnabled(false);
            this.freeGameSprites[symbol].zOrder = 0;
        }

        // scatterSymbol must be 0 to 7 to index the array; only that animation's changes reach
        // onFreeIntroEnd.
        this.freeGameSprites[this.model.scatterSymbol].changeListener = new PlusSymbolAnimListener(this, this.freeGameSprites[this.model.scatterSymbol]);
        this.freeGameSprites[this.model.scatterSymbol].loop = true;
        this.freeIntroFrames = 1;
        bonusPosition.x = 309;
        bonusPosition.y = 33;
        this.setBonusPosition(bonusPosition);
        this.paysFont.spacing = 10;
        this.freeWinFont.spacing = 21;
        // Set last, after all loading is done.
        this.paused = false;
        this.ready = true;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // SizzlingHotPlusInfo.baseFrames holds the same three areas that SizzlingHotGame draws.
        this.drawNow(SizzlingHotPlusInfo.baseFrames);
    }

    @Override
    protected int getFreeIndex() {
        // Same as the rank in SizzlingHotPlusInfo.
        return 60;
    }

    @Override
    protected String getTag() {
        // getTag gives the same text as in SizzlingHotGame; getFreeIndex is what differs, 60
        // against 28.
        return "SizzlingHot";
    }
}
