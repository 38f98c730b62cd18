/*
 * Hot Target slot screen. initScreen builds the model, board, bonus message screen, reel layout,
 * sounds and symbol animations, then calls the base setup. The overridden hooks later place and
 * start the bonus-symbol sprite and the multiplier-on-free animations. drawLineNumbers and
 * multOnFree both move or restart multOnFreeAnims[0], and drawSymbols draws whichever of these
 * sprites is enabled. Relays registered here call back into this screen when sounds play or
 * animations change or stop.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;

/**
 * Main game screen for the Hot Target slot machine variant.
 */
public class HotTargetGame extends SlotGameScreen {

    /**
     * Started together with multOnFreeAnims[0] in multOnFree and drawn by drawSymbols while
     * enabled.
     */
    private FrameAnimation topMultAnim;
    private int multOnFreeSoundId;
    /**
     * initScreen fills only index 0, and drawSymbols loops over index 0 only.
     */
    private FrameAnimation[] multOnFreeAnims = new FrameAnimation[3];
    private int[] multOnFreeSoundIds = new int[3];

    /** Places and starts the bonus symbol animation on the row where it landed in the third column. */
    private void drawLineNumbers() {
        int i;
        // Scans the three rows of the third column for the bonus symbol. With a match in row i =
        // 1, both sprites go to x = 270 and y = 66 + 11 + 100 = 177. If several rows match, the
        // last one found sets the final position.
        for (i = 0; i < 3; ++i)
            if (this.model.reelGrid.hands[i].cards[2] == this.model.bonusSymbol) {
                this.freeGameSprites[this.model.bonusSymbol].offsetX = 34 + 236;
                this.freeGameSprites[this.model.bonusSymbol].offsetY = 66 + 11 + (int)(i * 100);
                this.multOnFreeAnims[0].offsetX = 34 + 236;
                this.multOnFreeAnims[0].offsetY = 66 + 11 + (int)(i * 100);
                // The restart and sound happen only when the sprite is not already running, so
                // later calls just move it; the sound is skipped in free games.
                if (!this.freeGameSprites[this.model.bonusSymbol].isEnabled()) {
                    this.freeGameSprites[this.model.bonusSymbol].restart();
                    this.freeGameSprites[this.model.bonusSymbol].setEnabled(true);
                    if (!this.model.isFreeGame)
                        GameState.connection.sounds.sounds.get(this.multOnFreeSoundId).play();
                }
            }
    }

    /**
     * The empty body replaces the base version, so no base reset logic runs here.
     */
    @Override
    protected void onReset() {
    }

    @Override
    protected void playNextMatchSound() {
        super.playNextMatchSound();
    }

    @Override
    protected void hideButtons() {
        super.hideButtons();
        // The multiplier animation is also switched off so drawSymbols stops drawing it.
        this.multOnFreeAnims[0].setEnabled(false);
    }

    @Override
    public void initScreen(GameClient client) {
        {
            int i;
            ContextPoint bonusPoint = new ContextPoint(Objects.requireNonNull(GameState.loaderState));

            // These fields are assigned before super.initScreen runs. rowCount and spinSpeed are
            // assigned after it, so they replace any value the base call leaves.
            this.width = 640;
            this.height = 480;
            this.model = new HotTargetModel(this);
            this.model.gameMode = GameMode.cgmSuit;
            this.model.setView(client);
            // The Gold Craze board and bonus screen are reused here. The board is given the
            // message screen and the model as GameModel3, which HotTargetModel extends.
            this.attendantScreen = new GoldCrazeBoard(this, (GameModel3)this.model);
            this.eventLog = new GoldCrazeBonusScreen(this);
            this.eventLog.model = (GameModel3)this.model;
            ((BaseBoard)this.attendantScreen).baseScreen = this.eventLog;
            this.maxLines = 9;
            this.lineCount = this.maxLines;
            // Two points per line are copied from linePositions, so both arrays need at least
            // maxLines * 2 = 18 entries.
            for (i = 0; i < this.maxLines * 2; ++i)
                this.reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), this.linePositions[i].x, this.linePositions[i].y);
            this.reelCounts[0] = 1;
            this.reelCounts[1] = 3;
            this.reelCounts[2] = 5;
            this.reelCounts[3] = 7;
            this.reelCounts[4] = 9;
            this.symbolCount = 11;
            this.reelX = 42;
            this.reelY = 77;
            this.reelStepX = 114;
            this.turnsBase = 6;
            this.turnsStep = 4;
            this.initialTurns = 25;

            super.initScreen(client);
            this.rowCount = 112;
            this.spinSpeed = 100;

            this.freeSpinImage = new Sprite(this);
            this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
            this.freeSpinImage.x = 0.0f;
            this.freeSpinImage.y = 0.0f;
            for (i = 0; i < 5; ++i)
                this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            // The Credit sound id goes into the shared static HotTargetConfig.spinCount and is
            // reused below as lineSoundBase.
            HotTargetConfig.spinCount = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
            // File names use i + 1, so i = 0 loads PrizeMultLevel1.wav and ScatterAppear1.wav.
            // Each multiplier sound gets a relay that calls onLineAdvance on this screen.
            for (i = 0; i < 5; ++i) {
                this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
                GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i]).listener = new PrizeMultSoundRelay(this, Objects.requireNonNull(SoundEffect.instance));
                this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
            }
            for (i = 0; i < 3; ++i) {
                // Each prize value sound gets a relay that calls playLineWinSound when the sound
                // reports an event.
                this.prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
                GameState.connection.sounds.sounds.get(this.prizeSoundIds[i]).listener = new PrizeValSoundRelay(this, Objects.requireNonNull(SoundEffect.instance));
            }
            this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
            this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
            GameState.connection.sounds.sounds.get(this.riskSoundId).looping = true;
            this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
            this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
            this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
            this.multOnFreeSoundId = GameState.connection.sounds.loadSound("Sounds\\MultOnFreeSymb.wav", this);
            this.multOnFreeSoundIds[0] = GameState.connection.sounds.loadSound("Sounds\\MultOnFree1.wav", this);
            this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
            this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
            this.lineSoundBase = HotTargetConfig.spinCount;
            // turnSoundBase takes the first Hold.wav id, and all five line sounds load that same
            // file.
            this.turnSoundBase = this.lineSounds[0];
            ((BaseBoard)this.attendantScreen).pourSound = this.pourSound;
            int endFrame = 0;
            int startFrame = 0;
            // Symbol 0 uses frame value 3, symbols 1 to 9 use 2 and symbol 10 uses 4, for both
            // start and end. An index above 10 would match no case and keep the previous symbol's
            // values.
            for (i = 0; i < this.symbolCount; ++i) {
                switch (i) {
                    case 0:
                        endFrame = 3;
                        startFrame = 3;
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        endFrame = 2;
                        startFrame = 2;
                        break;
                    case 10:
                        endFrame = 4;
                        startFrame = 4;
                }
                this.freeGameSprites[i] = new FrameAnimation(this);
                ((FrameAnimation)this.freeGameSprites[i]).setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", startFrame, endFrame);
                this.freeGameSprites[i].setLayer(10);
                ((FrameAnimation)this.freeGameSprites[i]).loop = true;
                this.freeGameSprites[i].setEnabled(false);
                ((FrameAnimation)this.freeGameSprites[i]).zOrder = 0;
            }
            // These lines run after the loop, so they override its loop flag: the scatter sprite
            // keeps looping and reports changes through a relay, while the bonus sprite plays
            // once.
            this.freeGameSprites[this.model.scatterSymbol].changeListener = new SymbolAnimRelay(this, Objects.requireNonNull(this.freeGameSprites[this.model.scatterSymbol]));
            ((FrameAnimation)this.freeGameSprites[this.model.scatterSymbol]).loop = true;
            ((FrameAnimation)this.freeGameSprites[this.model.bonusSymbol]).loop = false;
            this.freeIntroFrames = 1;

            this.topMultAnim = new FrameAnimation(this);
            this.topMultAnim.setFrameRange("Graphics\\TopAnimOnMult.bmp", 32, -1);
            this.topMultAnim.setLayer(6);
            this.topMultAnim.loop = false;
            this.topMultAnim.setEnabled(false);
            this.multOnFreeAnims[0] = new FrameAnimation(this);
            this.multOnFreeAnims[0].setFrameRange("Graphics\\Tile\\AnimSymb\\MultOnFreeAnim1.bmp", 33, 11);
            this.multOnFreeAnims[0].setLayer(6);
            this.multOnFreeAnims[0].loop = false;
            this.multOnFreeAnims[0].setEnabled(false);
            // When this animation stops, its relay calls advanceCollect on this screen.
            this.multOnFreeAnims[0].stopListener = new MultOnFreeAnimRelay(this, Objects.requireNonNull(this.multOnFreeAnims[0]));
            // The sums place the bonus point at (414, 462).
            bonusPoint.x = 34 + 380;
            bonusPoint.y = 66 + 396;
            this.setBonusPosition(bonusPoint);
            this.paysFont.spacing = 10;
            this.freeWinFont.spacing = 10;
            this.freeWinFont.alignment = Alignment.alLeft;
        }
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // After the base exit, the bonus button areas are drawn at once.
        this.drawNow(HotTargetConfig.bonusAreas);
    }

    @Override
    protected void returnToIdle() {
        // The bonus sprite is placed, and possibly started, before the base return logic runs.
        this.drawLineNumbers();
        super.returnToIdle();
    }

    @Override
    protected void multOnFree() {
        super.multOnFree();
        // The message screen enters multiplier mode first. drawLineNumbers then moves
        // multOnFreeAnims[0] to the bonus row before it is enabled and restarted.
        this.eventLog.setMode(BonusMode.bmMultOnFree);
        this.drawLineNumbers();
        this.multOnFreeAnims[0].setEnabled(true);
        this.multOnFreeAnims[0].restart();
        this.topMultAnim.setEnabled(true);
        this.topMultAnim.restart();
        GameState.connection.sounds.sounds.get(this.multOnFreeSoundIds[0]).play();
    }

    @Override
    protected void onSpinEnd() {
    }

    @Override
    protected void onIntroDone() {
    }

    @Override
    protected void onRoundEnd(Object source) {
        super.onRoundEnd(source);
    }

    @Override
    protected String getTag() {
        return "HotTarget";
    }

    @Override
    protected int getFreeIndex() {
        // Returns a fixed 29, the same value HotTargetConfig uses as its rank.
        return 29;
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected void drawSymbols() {
        super.drawSymbols();
        // These overlays are drawn after the base symbols, in this order: bonus sprite, multiplier
        // animation, top animation, each only while enabled.
        if (this.freeGameSprites[this.model.bonusSymbol].isEnabled())
            this.freeGameSprites[this.model.bonusSymbol].applyOffset();
        for (int i = 0; i < 1; ++i)
            if (this.multOnFreeAnims[i].isEnabled())
                this.multOnFreeAnims[i].applyOffset();
        if (this.topMultAnim.isEnabled())
            this.topMultAnim.applyOffset();
    }
}
