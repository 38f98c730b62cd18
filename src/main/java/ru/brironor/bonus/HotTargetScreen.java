/*
 * Sets up and drives a nine-line, five-reel slot screen. initScreen builds the model and its two
 * linked screens, copies line positions and reel settings, and loads the sounds and symbol
 * animations. It wires sounds and animations to listener classes that call back into this screen.
 * A multiplier symbol landing in the middle reel starts an animation and a sound through
 * drawLineNumbers. multOnFree adds a larger multiplier animation during free games, and
 * drawSymbols overlays all of these on the reels.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;
import ru.brironor.main.ContextPoint;

public class HotTargetScreen extends SlotGameScreen {

    /**
     * Only slot 0 is created and used, so the draw loop stops at 1.
     */
    private FrameAnimation multAnims[] = new FrameAnimation[3];
    private int multSoundId;
    private int[] multSoundIds = new int[3];

    private FrameAnimation topMultAnim;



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
        // Also hides the multiplier animation, which the base method does not know about.
        multAnims[0].setEnabled(false);
    }

    /**
     * Geometry, lines and reel counts are assigned before super.initScreen. rowCount, spinSpeed,
     * sounds and animations come after it, so those values replace anything the base sets.
     */
    @Override
    public void initScreen(GameClient aClient) {
        ContextPoint pos = new ContextPoint(GameState.loaderState);

        width = 640;
        height = 480;


        model = new HotTargetModel(this);
        model.setView(aClient);

        // Both screens share the one model, and eventLog becomes the attendant screen's bonus
        // panel.
        attendantScreen = new HotTargetBoard(this, (GameModel3) model);
        eventLog = new HotTargetBonusScreen(this);
        eventLog.model = (GameModel3) model;
        ((BaseGameScreen) attendantScreen).baseScreen = eventLog;

        maxLines = 9;
        lineCount = maxLines;

        // Copies the first maxLines * 2 = 18 line positions into new points.
        for (int i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        }

        // The five reels get the odd counts 1, 3, 5, 7 and 9.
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

        super.initScreen(aClient);

        rowCount = 112;


        spinSpeed = 100;

        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0;
        freeSpinImage.y = 0;


        // All five line sounds load the same Hold file, and the first one becomes turnSoundBase
        // below.
        for (int i = 0; i < 5; i++)
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);


        HotTargetInfo.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // Loads level files 1 to 5 from i + 1. Each multiplier-level sound calls onLineAdvance
        // through its listener, and the scatter sounds go into queuedSounds.
        for (int i = 0; i < 5; i++) {


            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new MultLevelSoundListener3(this, SoundEffect.instance);

            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        for (int i = 0; i < 3; i++) {

            // The three prize-value sounds call playLineWinSound through their listener.
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener = new PrizeValSoundListener2(this, SoundEffect.instance);
        }

        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);


        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;

        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);

        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        multSoundId = GameState.connection.sounds.loadSound("Sounds\\MultOnFreeSymb.wav", this);


        multSoundIds[0] = GameState.connection.sounds.loadSound("Sounds\\MultOnFree1.wav", this);


        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);

        lineSoundBase = HotTargetInfo.creditSoundId;
        turnSoundBase = lineSounds[0];

        ((BaseGameScreen) attendantScreen).pourSound = pourSound;

        int multCount = 0;
        int frameCount = 0;

        // Symbol 0 gets 3 frames, symbols 1 to 9 get 2 and symbol 10 gets 4. Both arguments are
        // equal in every case.
        for (int i = 0; i < symbolCount; i++) {

            switch (i) {

                case 0:
                    multCount = 3;
                    frameCount = 3;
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
                    multCount = 2;
                    frameCount = 2;
                    break;
                case 10:
                    multCount = 4;
                    frameCount = 4;
                    break;
            }

            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameCount, multCount);
            freeGameSprites[i].setLayer(10);

            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }

        // The scatter animation loops and reports changes to onFreeIntroEnd, while the bonus
        // symbol animation plays once. Both indexes must be below symbolCount, 11.
        freeGameSprites[model.scatterSymbol].changeListener = new SymbolAnimListener(this, freeGameSprites[model.scatterSymbol]);
        freeGameSprites[model.scatterSymbol].loop = true;
        freeGameSprites[model.bonusSymbol].loop = false;

        freeIntroFrames = 1;

        topMultAnim = new FrameAnimation(this);
        topMultAnim.setFrameRange("Graphics\\TopAnimOnMult.bmp", 32, -1);
        topMultAnim.setLayer(6);
        topMultAnim.loop = false;
        topMultAnim.setEnabled(false);

        multAnims[0] = new FrameAnimation(this);
        multAnims[0].setFrameRange("Graphics\\Tile\\AnimSymb\\MultOnFreeAnim1.bmp", 33, 11);
        multAnims[0].setLayer(6);
        multAnims[0].loop = false;
        multAnims[0].setEnabled(false);
        // When the multiplier animation stops, advanceCollect runs.
        multAnims[0].stopListener = new FreeMultAnimListener(this, multAnims[0]);


        pos.x = 414;
        pos.y = 462;
        setBonusPosition(pos);

        paysFont.spacing = 10;
        freeWinFont.spacing = 10;
        freeWinFont.alignment = Alignment.alLeft;
    }

    @Override
    protected void onIntroDone() {

    }

    @Override
    protected void onRoundEnd(Object sender) {

        super.onRoundEnd(sender);
    }

    @Override
    protected String getTag() {
        return "HotTarget";
    }

    @Override
    protected int getFreeIndex() {
        return 55;
    }

    @Override
    protected void updateFrame() {

        super.updateFrame();
    }

    /**
     * These draw after the base symbols, so the multiplier animations sit above the reels, with
     * topMultAnim on top.
     */
    @Override
    protected void drawSymbols() {

        super.drawSymbols();

        if (freeGameSprites[model.bonusSymbol].isEnabled())
            freeGameSprites[model.bonusSymbol].applyOffset();

        for (int i = 0; i < 1; i++)
            if (multAnims[i].isEnabled())
                multAnims[i].applyOffset();

        if (topMultAnim.isEnabled())
            topMultAnim.applyOffset();
    }

    // Places the multiplier symbol animation on the row where it landed in the middle reel.
    private void drawLineNumbers() {

        // Checks cards[2] of each of three rows, 100 pixels apart from y 77, so row 2 lands at y
        // 277. If several rows match, the last one sets the offsets.
        for (int i = 0; i < 3; i++)
            if (model.reelGrid.hands[i].cards[2] == model.bonusSymbol) {

                freeGameSprites[model.bonusSymbol].offsetX = 270;
                freeGameSprites[model.bonusSymbol].offsetY = i * 100 + 77;

                multAnims[0].offsetX = 270;
                multAnims[0].offsetY = i * 100 + 77;

                // The animation starts only if it is not already running, so repeated calls don't
                // restart it. Its sound plays only outside free games.
                if (!freeGameSprites[model.bonusSymbol].isEnabled()) {

                    freeGameSprites[model.bonusSymbol].restart();
                    freeGameSprites[model.bonusSymbol].setEnabled(true);

                    if (!model.isFreeGame)
                        ((SoundEffect) GameState.connection.sounds.sounds.get(multSoundId)).play();

                }

            }

    }

    @Override
    protected void returnToIdle() {
        // Places and starts the multiplier symbol before the base idle handling runs.
        drawLineNumbers();
        super.returnToIdle();
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();

        // Redraws the info touch areas after the base exit handling.
        drawNow(HotTargetInfo.infoButtons);
    }

    @Override
    protected void onSpinEnd() {

    }

    @Override
    protected void multOnFree() {
        super.multOnFree();
        eventLog.setMode(BonusMode.bmMultOnFree);
        // Runs before the animations are enabled, so they restart at the multiplier's row.
        drawLineNumbers();

        multAnims[0].setEnabled(true);
        multAnims[0].restart();

        topMultAnim.setEnabled(true);
        topMultAnim.restart();

        ((SoundEffect) GameState.connection.sounds.sounds.get(multSoundIds[0])).play();
    }

}
