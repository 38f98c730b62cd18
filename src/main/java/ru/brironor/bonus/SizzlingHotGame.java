/*
 * Sets up the Sizzling Hot slot screen in initScreen and supplies its fixed index and tag.
 * initScreen builds the model and two side screens, then fills the reel and line layout and calls
 * the parent initScreen. After that it loads images, sounds and eight symbol animations, and wires
 * sound and animation listeners back to this game's onLineAdvance, playLineWinSound and
 * onFreeIntroEnd. SizzlingHotInfo holds the areas drawn on state exit and keeps the Credit.wav id.
 * ready becomes true only as the last step of initScreen.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;

public class SizzlingHotGame extends SlotGameScreen {

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    public void initScreen(GameClient client) {
        // Given 309, 33 only at the end of initScreen, then passed to setBonusPosition.
        ContextPoint bonusPosition = new ContextPoint(GameState.loaderState);
        // All layout and reel fields down to initialTurns are assigned before super.initScreen, so
        // they are already in place while it runs. Panel size, images and sounds come after it.
        this.width = 640;
        this.height = 480;
        this.model = new SizzlingHotTable(this);
        this.model.gameMode = GameMode.cgmSuit;
        // setView ties the model to the client before either side screen is built on it.
        this.model.setView(client);
        // The HUD is built with the model and hides prize totals. It is then pointed at the event
        // log as its base screen, and the event log gets the same model.
        this.attendantScreen = new SilverFoxBonusHud(this, (GameModel3) this.model);
        ((SilverFoxBonusHud) this.attendantScreen).showPrizeTotals = false;
        this.eventLog = new SilverFoxHud(this);
        this.eventLog.model = (GameModel3) this.model;
        ((BaseBoard) this.attendantScreen).baseScreen = this.eventLog;
        // maxLines 5 matches the five reelCounts entries below; lineCount 9 sets how many reel
        // points the loop copies.
        this.maxLines = 5;
        this.lineCount = 9;

        // Two points per line: 9 lines fill reelPositions[0..17] from linePositions, which must hold
        // at least 18 entries.
        for (int i = 0; i < this.lineCount * 2; ++i) {
            this.reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        }

        // Five line choices, each 5 lines, matching maxLines.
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
        // Assigned after super.initScreen, so these are the values that stay, whatever the parent
        // set.
        this.rowCount = 112;
        this.spinSpeed = 100;
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;

        // All five hold slots load the same Hold.wav; turnSoundBase takes slot 0 further down.
        for (int i = 0; i < 5; ++i) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }

        // The id is kept in the static SizzlingHotInfo.introSound and copied into this.lineSoundBase
        // further down.
        SizzlingHotInfo.introSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // i from 0 to 4 gives PrizeMultLevel1.wav to PrizeMultLevel5.wav, each with a listener
        // calling onLineAdvance. ScatterAppear1 to 5 are loaded with no listener.
        for (int i = 0; i < 5; ++i) {
            this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PrizeMultSoundListener5(this, SoundEffect.instance);
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // PrizeValLevel1 to 3 report their events to playLineWinSound.
        for (int i = 0; i < 3; ++i) {
            this.prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new PrizeValueSoundListener(this, SoundEffect.instance);
        }

        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.lineSoundBase = SizzlingHotInfo.introSound;
        this.turnSoundBase = this.lineSounds[0];
        ((BaseBoard) this.attendantScreen).pourSound = this.pourSound;
        // Symbols 0, 3 and 6 get a 10-column by 5-row frame grid, and 1, 2, 4, 5 and 7 get 12 by
        // 6. Every symbol from 0 to 7 hits a case.
        int rows = 1;
        int columns = 0;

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

            // Each animation starts disabled and looping on layer 10, reading its frames from the
            // symbol's own file: for example, AnimSymb\3.bmp for symbol 3.
            this.freeGameSprites[symbol] = new FrameAnimation(this);
            this.freeGameSprites[symbol].setFrameRange("Graphics\\Tile\\AnimSymb\\" + symbol + ".bmp", columns, rows);
            this.freeGameSprites[symbol].setLayer(10);
            this.freeGameSprites[symbol].loop = true;
            this.freeGameSprites[symbol].setEnabled(false);
            this.freeGameSprites[symbol].zOrder = 0;
        }

        // scatterSymbol must lie in 0..7 to index freeGameSprites. Only this animation reports
        // changes, which go to onFreeIntroEnd.
        this.freeGameSprites[this.model.scatterSymbol].changeListener = new SymbolAnimListener3(this, this.freeGameSprites[this.model.scatterSymbol]);
        this.freeGameSprites[this.model.scatterSymbol].loop = true;
        this.freeIntroFrames = 1;
        bonusPosition.x = 309;
        bonusPosition.y = 33;
        this.setBonusPosition(bonusPosition);
        this.paysFont.spacing = 10;
        this.freeWinFont.spacing = 21;
        // Set last, once every sound, image and animation exists.
        this.paused = false;
        this.ready = true;
    }

    @Override
    protected void onStateExit() {
        // After the parent's exit handling, the three SizzlingHotInfo.baseFrames areas are passed
        // to drawNow.
        super.onStateExit();
        this.drawNow(SizzlingHotInfo.baseFrames);
    }

    @Override
    protected int getFreeIndex() {
        // Equals the rank that SizzlingHotInfo sets.
        return 28;
    }

    @Override
    protected String getTag() {
        // Same text as the SizzlingHotInfo label, and as SizzlingHotPlusGame's tag.
        return "SizzlingHot";
    }
}
