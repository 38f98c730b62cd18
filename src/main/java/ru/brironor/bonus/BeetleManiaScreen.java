/*
 * Runs the Beetle Mania slot screen. initScreen builds the model, overlay and event log and sets
 * up a 5-reel, 9-line geometry. It also loads sounds, some of whose ids go into
 * BeetleManiaConfig2, and creates symbol animations, multiplier animations and two timers whose
 * events come back through small listener classes. During play, drawLineNumbers finds the bonus
 * symbol in the 5×3 grid and moves its animation and the multiplier animations onto that cell, and
 * multOnFree shows one multiplier animation picked at random. drawSymbols paints the enabled
 * overlays over the base symbols, onSpinEnd starts the looping FreeBack sound, and onReset stops
 * it.
 */
package ru.brironor.bonus;

import java.util.Random;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class BeetleManiaScreen extends SlotGameScreen {

    /**
     * Cue sound that drawLineNumbers plays when the bonus sprite first appears outside free games.
     */
    private int multOnFreeSoundId;
    /**
     * Three one-shot animations; multOnFree shows one of them per call.
     */
    private FrameAnimation[] multOnFreeAnims;
    /**
     * Parallel to multOnFreeAnims: the entry at the same index is the sound played with that
     * animation.
     */
    private int[] multOnFreeSoundIds;
    /**
     * Used only by multOnFree to pick an index from 0 to 2.
     */
    private Random random;

    public BeetleManiaScreen() {
        super();
        // Both arrays are filled only in initScreen, so initScreen must run before
        // drawLineNumbers, hideButtons or drawSymbols touch their elements.
        multOnFreeAnims = new FrameAnimation[3];
        multOnFreeSoundIds = new int[3];
        random = new Random();
    }

    // Moves the bonus symbol and multiplier animations onto the cell that holds the bonus symbol.
    private void drawLineNumbers() {
        // Scans reels left to right and, within each reel, rows top to bottom, with hands indexed
        // by row. If several cells hold the bonus symbol, the last one scanned sets the final
        // position. The restart and sound below happen only on the first match, because the sprite
        // is enabled by then.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 3; j++) {
                if (model.reelGrid.hands[j].cards[i] != ((BeetleManiaModel)model).bonusSymbol)
                    continue;
                // Example: a bonus symbol on reel 2, row 1 lands at (42 + 2*114, 77 + 1*100) =
                // (270, 177). The values 42, 77 and 114 match reelX, reelY and reelStepX in
                // initScreen.
                freeGameSprites[((BeetleManiaModel)model).bonusSymbol].offsetX = (float)(42 + i * 114);
                freeGameSprites[((BeetleManiaModel)model).bonusSymbol].offsetY = (float)(77 + j * 100);
                // All three multiplier animations move to the same cell, so whichever one
                // multOnFree picks appears on the bonus symbol.
                for (int j2 = 0; j2 < 3; j2++) {
                    multOnFreeAnims[j2].offsetX = (float)(42 + i * 114);
                    multOnFreeAnims[j2].offsetY = (float)(77 + j * 100);
                }
                // Restarting only while disabled keeps a running animation from jumping back to
                // its first frame on repeated calls.
                if (!freeGameSprites[((BeetleManiaModel)model).bonusSymbol].isEnabled()) {
                    freeGameSprites[((BeetleManiaModel)model).bonusSymbol].restart();
                    freeGameSprites[((BeetleManiaModel)model).bonusSymbol].setEnabled(true);
                    if (!model.isFreeGame) {
                        ((SoundEffect) GameState.connection.sounds.sounds.get(multOnFreeSoundId)).play();
                    }
                }
            }
        }
    }

    /**
     * Stops the looping FreeBack sound that onSpinEnd starts.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    /**
     * Left empty; initScreen also sets matchSoundEnabled to false.
     */
    @Override
    protected void playNextMatchSound() {
    }

    @Override
    protected void hideButtons() {
        super.hideButtons();
        // All three multiplier animations are switched off, so none stays visible once the buttons
        // hide.
        for (int i = 0; i < 3; i++) {
            multOnFreeAnims[i].setEnabled(false);
        }
    }

    @Override
    public void initScreen(GameClient gameClient) {
        // Reused at the end of the method to place the bonus display at (414, 462).
        ContextPoint contextPoint = new ContextPoint(GameState.loaderState);
        width = 640;
        height = 480;
        // The model gets this screen as context, and the overlay and event log share that same
        // model instance.
        model = new BeetleManiaModel(this);
        model.setView(gameClient);
        attendantScreen = new BeetleManiaOverlay(this, (GameModel3) model);
        eventLog = new BeetleManiaBotMessage(this);
        eventLog.model = (GameModel3) model;
        ((BaseGameScreen) attendantScreen).baseScreen = eventLog;
        maxLines = 9;
        lineCount = maxLines;
        // Copies maxLines * 2 = 18 entries, so linePositions must hold at least 18 points.
        for (int i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        }
        // Line counts run through the odd values 1 to 9, ending at maxLines.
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
        // Size, model, line and reel values are assigned before this call; rowCount, spinSpeed,
        // sounds, sprites and timers come after it.
        super.initScreen(gameClient);
        // Assigned after the base setup, so any value the base set for these two fields is
        // replaced.
        rowCount = 100;
        spinSpeed = 100;
        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0f;
        freeSpinImage.y = 0.0f;
        for (int i = 0; i < 5; i++) {
            // The same Hold.wav file is loaded for all five entries.
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }
        BeetleManiaConfig2.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int i = 0; i < 5; i++) {
            // Loads PrizeMultLevel1.wav to PrizeMultLevel5.wav, each with a listener that calls
            // onLineAdvance.
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\" + "PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new MultLevelSoundListener(this, SoundEffect.instance);
        }
        for (int i = 0; i < 3; i++) {
            // Loads PrizeValLevel1.wav to PrizeValLevel3.wav, each with a listener that calls
            // playLineWinSound.
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\" + "PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener = new PrizeValLevelSoundListener(this, SoundEffect.instance);
        }
        BeetleManiaConfig2.goDoubleSound = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        BeetleManiaConfig2.moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        multOnFreeSoundId = GameState.connection.sounds.loadSound("Sounds\\MultOnFreeSymb.wav", this);
        multOnFreeSoundIds[0] = GameState.connection.sounds.loadSound("Sounds\\MultOnFree1.wav", this);
        multOnFreeSoundIds[1] = GameState.connection.sounds.loadSound("Sounds\\MultOnFree2.wav", this);
        multOnFreeSoundIds[2] = GameState.connection.sounds.loadSound("Sounds\\MultOnFree3.wav", this);
        // Looping sound played by onSpinEnd and stopped by onReset.
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;
        // The base-class sound fields alias ids already loaded above rather than loading new
        // files.
        lineSoundBase = BeetleManiaConfig2.creditSound;
        turnSoundBase = lineSounds[0];
        pourSound = BeetleManiaConfig2.moneySound;
        doubleSoundId = BeetleManiaConfig2.goDoubleSound;
        ((BaseGameScreen) attendantScreen).pourSound = BeetleManiaConfig2.moneySound;
        int frame = 0;
        // Picks one frame number per symbol and passes it as both setFrameRange numbers. For
        // example, symbol 1 uses 13, and symbols 6 to 10 all use 2. Since symbolCount is 11, only
        // cases 0 to 10 are reached.
        for (int i = 0; i < symbolCount; i++) {
            switch (i) {
                case 0:
                    frame = 4;
                    break;
                case 1:
                    frame = 13;
                    break;
                case 2:
                    frame = 6;
                    break;
                case 3:
                    frame = 8;
                    break;
                case 4:
                    frame = 5;
                    break;
                case 5:
                    frame = 1;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    frame = 2;
                    break;
                default:
                    break;
            }
            // Every symbol animation is looping, on layer 10 and hidden until drawLineNumbers or
            // another caller enables it.
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frame, frame);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }
        // The stage symbol's animation reports changes through onFreeIntroEnd.
        freeGameSprites[model.stage].changeListener = new PlayerSymbolListener(this, freeGameSprites[model.stage]);
        freeGameSprites[model.stage].loop = true;
        freeIntroFrames = 4;
        // Set after the stage sprite's loop flag, so if stage and bonusSymbol index the same
        // sprite, it plays once rather than looping.
        freeGameSprites[((BeetleManiaModel)model).bonusSymbol].loop = false;
        hideTimer = new Button(this);
        // hideTimer reports through onHideTimer with interval 108, and doubleAnimButton reports
        // through onDoubleAnimTick with interval 1.
        hideTimer.interval = 108;
        hideTimer.listener = new FirstTimerListener(this, hideTimer);
        doubleAnimButton = new Button(this);
        doubleAnimButton.interval = 1;
        doubleAnimButton.listener = new SecondTimerListener(this, doubleAnimButton);
        // The three multiplier animations sit on layer 6, play once, start hidden, and report
        // their stop through advanceCollect.
        multOnFreeAnims[0] = new FrameAnimation(this);
        multOnFreeAnims[0].setFrameRange("Graphics\\Tile\\AnimSymb\\MultOnFreeAnim1.bmp", 38, 8);
        multOnFreeAnims[0].setLayer(6);
        multOnFreeAnims[0].loop = false;
        multOnFreeAnims[0].setEnabled(false);
        multOnFreeAnims[0].stopListener = new MultOnFreeAnimListener1(this, multOnFreeAnims[0]);
        multOnFreeAnims[1] = new FrameAnimation(this);
        multOnFreeAnims[1].setFrameRange("Graphics\\Tile\\AnimSymb\\MultOnFreeAnim2.bmp", 19, 5);
        multOnFreeAnims[1].setLayer(6);
        multOnFreeAnims[1].loop = false;
        multOnFreeAnims[1].setEnabled(false);
        multOnFreeAnims[1].stopListener = new MultOnFreeAnimListener2(this, multOnFreeAnims[0]);
        multOnFreeAnims[2] = new FrameAnimation(this);
        multOnFreeAnims[2].setFrameRange("Graphics\\Tile\\AnimSymb\\MultOnFreeAnim3.bmp", 54, 9);
        multOnFreeAnims[2].setLayer(6);
        multOnFreeAnims[2].loop = false;
        multOnFreeAnims[2].setEnabled(false);
        multOnFreeAnims[2].stopListener = new MultOnFreeAnimListener3(this, multOnFreeAnims[0]);
        contextPoint.x = 414;
        contextPoint.y = 462;
        setBonusPosition(contextPoint);
        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
        freeWinFont.alignment = Alignment.alLeft;
        matchSoundEnabled = false;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // After the base exit handling, redraws using the BeetleManiaConfig2.freeButtons hit-area
        // table.
        drawNow(BeetleManiaConfig2.freeButtons);
    }

    @Override
    protected void returnToIdle() {
        // Positions the bonus and multiplier overlays before the base idle handling runs.
        drawLineNumbers();
        super.returnToIdle();
    }

    @Override
    protected void multOnFree() {
        super.multOnFree();
        eventLog.setMode(BonusMode.bmMultOnFree);
        // Repositioning comes before enabling, so the chosen animation starts on the bonus
        // symbol's cell.
        drawLineNumbers();
        // The index 0, 1 or 2 selects both the animation and its matching sound from the parallel
        // arrays.
        int num = random.nextInt(3);
        multOnFreeAnims[num].setEnabled(true);
        multOnFreeAnims[num].restart();
        ((SoundEffect) GameState.connection.sounds.sounds.get(multOnFreeSoundIds[num])).play();
    }

    @Override
    protected void onIntroDone() {
    }

    @Override
    protected String getTag() {
        // Same text as the label set in BeetleManiaConfig2.
        return "BeetleMania";
    }

    @Override
    protected int getFreeIndex() {
        // Matches the rank set in BeetleManiaConfig2.
        return 52;
    }

    @Override
    protected void playFreeResultSound() {
    }

    @Override
    protected void drawSymbols() {
        super.drawSymbols();
        // The overlays are drawn after the base symbols, with the bonus sprite before the
        // multiplier animations, and only when enabled.
        if (freeGameSprites[((BeetleManiaModel)model).bonusSymbol].isEnabled()) {
            freeGameSprites[((BeetleManiaModel)model).bonusSymbol].applyOffset();
        }
        for (int i = 0; i < 3; i++) {
            if (multOnFreeAnims[i].isEnabled()) {
                multOnFreeAnims[i].applyOffset();
            }
        }
    }

    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }
}
