/*
 * Sets up and drives the Bananas Go Bahamas slot screen: initScreen builds the model, board and
 * free-game overlay, loads sounds and symbol animations, and wires listeners that call back into
 * this screen. The scatter symbol's animation calls onFreeIntroEnd, which may launch startAnim,
 * while playFreeResultSound starts stopAnim, whose StopFreeListener calls onSoundQueueDone to show
 * the total win in the overlay. introShown lets the start animation launch at most once per
 * free-games round and is cleared in startFreeGames.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;

public class BananasScreen extends SlotGameScreen {
    private FrameAnimation startAnim;
    private FrameAnimation stopAnim;
    /**
     * Set when onFreeIntroEnd launches startAnim; cleared by startFreeGames.
     */
    private boolean introShown;

    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
    }

    @Override
    protected void requestNextFreeGame() {
        super.requestNextFreeGame();
        // The overlay switches to the next-free-game mode only after the base request has run.
        this.eventLog.setMode(BonusMode.bmNextFreeGame);
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected void setLineHighlight(int paramInt, boolean paramBoolean) {
        super.setLineHighlight(paramInt, paramBoolean);

        // startAnim is repositioned only in the two intro states and only once onFreeIntroEnd has
        // launched it; stopAnim whenever it is enabled, for example after playFreeResultSound.
        switch (this.state) {
            case rsShowFreeGamesIntro:
            case rsFreeGamesWaitStart:
                if (this.introShown) {
                    this.startAnim.applyOffset();
                }
                break;
        }

        if (this.stopAnim.isEnabled()) {
            this.stopAnim.applyOffset();
        }
    }

    @Override
    public void initScreen(GameClient paramGameServerClient) {
        // Its x and y are filled near the end and passed to setBonusPosition.
        ContextPoint localContextPoint = new ContextPoint(GameState.loaderState);
        this.width = 640;
        this.height = 480;

        // The model comes first because the board and overlay below both take it.
        this.model = new BananasModel(this);
        this.model.gameMode = GameMode.cgmSuit;
        this.model.setView(paramGameServerClient);

        this.attendantScreen = new BananasBoard(this, (GameModel3) this.model);

        // The overlay gets the same model and becomes the board's baseScreen, so board and overlay
        // share one model.
        this.eventLog = new FreeGameOverlay(this);
        this.eventLog.model = (GameModel3) this.model;
        ((BaseBoard) this.attendantScreen).baseScreen = this.eventLog;

        this.maxLines = 9;
        this.lineCount = this.maxLines;

        // Copies the first maxLines * 2 = 18 entries of linePositions into fresh ContextPoint
        // objects; both arrays must hold at least 18.
        for (int i = 0; i < this.maxLines * 2; i++) {
            this.reelPositions[i] = new ContextPoint(GameState.loaderState, this.linePositions[i].x, this.linePositions[i].y);
        }

        this.reelCounts[0] = 1;
        this.reelCounts[1] = 3;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 7;
        this.reelCounts[4] = 9;

        this.symbolCount = 13;
        this.reelX = 42;
        this.reelY = 77;
        this.reelStepX = 114;
        this.turnsBase = 6;
        this.turnsStep = 4;
        this.initialTurns = 25;

        // Fields set above are in place when the base setup runs; rowCount and spinSpeed are
        // assigned after it, so they replace any value the base call gives them.
        super.initScreen(paramGameServerClient);

        this.rowCount = 112;
        this.spinSpeed = 100;

        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;

        // Hold.wav is loaded five times, one id per lineSounds slot; lineSounds[0] later becomes
        // turnSoundBase.
        for (int i = 0; i < 5; i++) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }

        // Kept in the static BananasEntry.creditSound and reused below as lineSoundBase.
        BananasEntry.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // File names are 1-based: i = 0 loads PrizeMultLevel1.wav and ScatterAppear1.wav. Each
        // prize-multiplier sound gets a PrizeMultListener, which calls onLineAdvance.
        for (int i = 0; i < 5; i++) {
            this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PrizeMultListener(this, SoundEffect.instance);
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // PrizeValLevel1..3.wav, each with a PrizeValListener that calls playLineWinSound.
        for (int i = 0; i < 3; i++) {
            this.prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new PrizeValListener(this, SoundEffect.instance);
        }

        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        // The risk sound loops until stopped, as BackFree.wav does below.
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;

        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        // Looping BackFree.wav, played by onSpinEnd and stopped by onReset.
        this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\BackFree.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;

        this.lineSoundBase = BananasEntry.creditSound;
        this.turnSoundBase = this.lineSounds[0];
        ((BaseBoard) this.attendantScreen).pourSound = this.pourSound;

        int rangeStart = 0;
        int rangeEnd = 0;

        // Each of the 13 symbols gets one looping, disabled FrameAnimation whose two frame
        // arguments always share one per-symbol value, e.g. i = 4 gives AnimSymb\4.bmp with 30 and
        // 30 on layer 12; symbols 7 to 12 all use 2. With no default case, an index past 12 would
        // keep the previous symbol's pair.
        for (int i = 0; i < this.symbolCount; i++) {
            switch (i) {
                case 0:
                    rangeEnd = 32;
                    rangeStart = 32;
                    break;
                case 1:
                    rangeEnd = 15;
                    rangeStart = 15;
                    break;
                case 2:
                    rangeEnd = 60;
                    rangeStart = 60;
                    break;
                case 3:
                    rangeEnd = 43;
                    rangeStart = 43;
                    break;
                case 4:
                    rangeEnd = 30;
                    rangeStart = 30;
                    break;
                case 5:
                    rangeEnd = 22;
                    rangeStart = 22;
                    break;
                case 6:
                    rangeEnd = 44;
                    rangeStart = 44;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    rangeEnd = 2;
                    rangeStart = 2;
            }

            int layer;
            // Symbols 0 to 2 go on layer 8, all others on layer 12.
            switch (i) {
                case 0:
                case 1:
                case 2:
                    layer = 8;
                    break;
                default:
                    layer = 12;
                    break;
            }

            this.freeGameSprites[i] = new FrameAnimation(this);
            this.freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", rangeEnd, rangeStart);
            this.freeGameSprites[i].setLayer(layer);
            this.freeGameSprites[i].loop = true;
            this.freeGameSprites[i].setEnabled(Boolean.valueOf(false));
            this.freeGameSprites[i].zOrder = 0;
        }

        // startAnim and stopAnim share frame arguments, layer 10, a 30,0 offset and no looping,
        // and both start disabled; only stopAnim gets a stop listener.
        this.startAnim = new FrameAnimation(this);
        this.startAnim.setFrameRange("Graphics\\FreeGame\\StartFreeGame.bmp", 13, 7);
        this.startAnim.setLayer(10);
        this.startAnim.loop = false;
        this.startAnim.setEnabled(Boolean.valueOf(false));
        this.startAnim.offsetX = 30.0F;
        this.startAnim.offsetY = 0.0F;

        this.stopAnim = new FrameAnimation(this);
        this.stopAnim.setFrameRange("Graphics\\FreeGame\\StopFreeGame.bmp", 13, 7);
        this.stopAnim.setLayer(10);
        this.stopAnim.loop = false;
        this.stopAnim.setEnabled(false);
        this.stopAnim.offsetX = 30.0F;
        this.stopAnim.offsetY = 0.0F;
        // When stopAnim stops, StopFreeListener calls onSoundQueueDone, which shows the free-game
        // prize.
        this.stopAnim.stopListener = new StopFreeListener(this, this.stopAnim);

        // Must follow the symbol loop that creates this sprite, and model.scatterSymbol must lie
        // in 0..12; the sprite's change events now reach onFreeIntroEnd.
        this.freeGameSprites[this.model.scatterSymbol].changeListener = new FreeIntroListener(this, this.freeGameSprites[this.model.scatterSymbol]);
        this.freeGameSprites[this.model.scatterSymbol].loop = true;

        this.doubleAnimButton.interval = 300;
        this.freeIntroFrames = 1;

        localContextPoint.x = 313;
        localContextPoint.y = 33;
        setBonusPosition(localContextPoint);

        this.paysFont.spacing = 10;
        this.freeWinFont.spacing = 14;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // Draws the main hit areas after the base state exit.
        drawNow(BananasEntry.hitsMain);
    }

    @Override
    protected void playFreeResultSound() {
        // Enables and restarts stopAnim after the base result sound; its stop leads to
        // onSoundQueueDone.
        super.playFreeResultSound();
        this.stopAnim.setEnabled(Boolean.valueOf(true));
        this.stopAnim.restart();
    }

    @Override
    public void onFreeIntroEnd(Object paramEntity) {
        super.onFreeIntroEnd(paramEntity);
        // Launches startAnim only at frame 16, when the paylines carry the FreeGames flag, the
        // model is in a free game and the intro has not yet run; frame 15, or frame 16 a second
        // time in the same round, does nothing.
        if ((((FrameAnimation) paramEntity).currentFrame == 16) && (this.model.paylines.containsFlag(BonusFlag.FreeGames) && this.model.isFreeGame && !this.introShown)) {
            this.introShown = true;
            this.startAnim.setEnabled(Boolean.valueOf(true));
            this.startAnim.restart();
        }
    }

    @Override
    protected void startFreeGames() {
        // Clearing introShown lets the next scatter intro launch startAnim again; both happen
        // before the base startFreeGames runs.
        this.startAnim.restart();
        this.introShown = false;
        super.startFreeGames();
    }

    @Override
    protected String getTag() {
        // Matches BananasEntry's label.
        return "BananasGoBahamas";
    }

    /**
     * Called by StopFreeListener when stopAnim stops; the model's total win is copied into the
     * overlay before it switches to the free-prize mode.
     */
    protected void onSoundQueueDone(Object paramEntity) {
        this.eventLog.prizeAmount = this.model.totalWin;
        this.eventLog.setMode(BonusMode.bmShowFreePrize);
    }

    @Override
    protected int getFreeIndex() {
        // Same value as BananasEntry's rank.
        return 21;
    }

    @Override
    protected void onIntroDone() {
    }

    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
    }
}
