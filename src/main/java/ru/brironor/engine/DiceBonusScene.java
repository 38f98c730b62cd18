/*
 * Runs two bonus rounds on one screen, chosen by bonusType: in btBonus1 a dice roll moves a chip
 * around a 20-field board, and in btBonus2 a sector animation spins to a result and a chip is
 * placed on one of 20 wheel positions. Button objects with an interval and a listener drive the
 * timed steps, and phase changes go through setPhase so that applyPhase can send an index. onPause
 * resets state for the current bonusType, enters the bonus on the game and starts a first pour.
 * onIndex routes input to rollDice or startWheelSpin, and onFlagChanged redraws. Results come from
 * game.onPlayResult and BonusGame fields, and each round ends by pouring game.totalWin minus
 * accumulatedWin, then returns to bsIdle or requests exit.
 */
package ru.brironor.engine;

import ru.brironor.main.BonusType;
import ru.brironor.main.CardGame;
import ru.brironor.main.FeatureSet;
import ru.brironor.main.FeatureType;
import ru.brironor.main.GameState;
import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.BonusConstants2;
import ru.brironor.bonus.BonusFlag;
import ru.brironor.bonus.BonusGame;
import ru.brironor.bonus.BonusPhase;
import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.NumberDisplay;
import ru.brironor.bonus.ProtocolContext;
import ru.brironor.bonus.Screen;
import ru.brironor.bonus.Button;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.Sprite;

public class DiceBonusScene extends Screen {
    /**
     * onActionPressed acts only when this set contains FeatureType.Bonus.
     */
    public FeatureSet features = new FeatureSet(GameState.loaderState);
    /**
     * Flipped by toggleAutoPlay; while set, autoButton is re-enabled at the end of a move, an
     * entry or a pour, and autoSprite is drawn.
     */
    public boolean autoPlay;
    /**
     * Selects the round used by every draw, reset and input routine; onPause copies it into the
     * game's bonusType2.
     */
    public BonusType bonusType;

    /**
     * Assign only through setPhase, so that applyPhase runs.
     */
    private BonusPhase phase;
    private CardGame game;

    private Sprite bgSprite;
    private Sprite eldoradoBg;
    private FrameAnimation diceAnim;
    private FrameAnimation diceResultAnim;

    private Sprite autoSprite;
    private FrameAnimation lightFieldsAnim;
    private Sprite fishkaSprite;
    private Sprite wheelFishkaSprite;
    private Sprite diceSprite;
    private Sprite handSprite;
    private Sprite emptyDicesSprite;

    private NumberDisplay backFont;
    private NumberDisplay prizeFont;
    private NumberDisplay emptyFont;
    private NumberDisplay eldoradoFont;

    private Button pourButton;
    private Button exitButton;
    private Button exitRequestButton;
    private Button enterButton;
    private Button autoButton;
    private Button rollButton;
    private Button stepButton;
    private Button spinButton;
    private Button cashButton;

    /**
     * Dice results indexed by the game's stepCount at roll time; resetBonus sets the first
     * totalSteps entries to -1.
     */
    private int[] stepCounts = new int[101];

    /**
     * Pixel drop of the rolling die, grown by 6 per onRise call until it passes 160.
     */
    private int diceOffset;
    /**
     * Pixel drop of the hand, grown by 2 per onRise call while below 25, so it stops at 26.
     */
    private int handOffset;
    /**
     * Rolls left in btBonus1: starts at totalSteps, drops by one per finished roll and is
     * recomputed when a move lands; at zero or below the next startRound or rollDice pays out.
     */
    private int remainingSpins;
    private boolean rolling;
    private boolean resultShown;

    /**
     * Gates updateLightFields; set when a move lands and cleared on reset.
     */
    private boolean highlightActive;
    /**
     * Chip field, 0 to 19, wrapped by onStepTimer.
     */
    private int slotIndex;
    /**
     * Field where the last move landed; -1 until the first landing.
     */
    private int storedSlot;
    /**
     * When true, the highlight stays on storedSlot while the chip moves again.
     */
    private boolean useStoredSlot;
    /**
     * Steps taken in the current move, compared against the stored roll.
     */
    private int rollSteps;
    private boolean showValues;
    private boolean showBonusValue;
    private int winAmount;
    /**
     * When set, finishPour requests exit instead of returning to bsIdle.
     */
    private boolean exitPending;
    /**
     * Makes onEntryEnd go to bsExit instead of bsIdle.
     */
    private boolean exitAfterEntry;

    /**
     * Wheel results indexed by stepCount; resetWheel sets the first totalSteps entries to -1.
     */
    private int[] wheelCounts = new int[101];

    /**
     * windowSize, layerStep and layerBase shape the layer of sectorAnim in onDiceFrame: with 6, 2
     * and 14, the first lap lowers the layer from 14 to 2 in six ticks, and the last six frames
     * before the result raise it back to 14.
     */
    private int windowSize;
    private int layerStep;
    private int layerBase;
    private FrameAnimation sectorAnim;
    /**
     * Frame changes since the spin started; startWheelSpin zeroes it.
     */
    private int frameTicks;
    private Button pressButton;
    private Sprite pressStartSprite;
    private boolean wheelShown;
    private boolean sectorsEnabled;
    private boolean blinkOn;
    private boolean pressStartShown;
    /**
     * stepLimit minus the game's stepCount; at zero or below the wheel round ends.
     */
    private int stepsLeft;
    /**
     * Part of game.totalWin already counted; each pour covers totalWin minus this value.
     */
    private int accumulatedWin;

    /**
     * Pour state: pourLeft is the amount still to add, and pourCounter caps the number of ticks,
     * starting at 50.
     */
    private int pourTotal;
    private int pourLeft;
    private int pourCounter;

    /**
     * Indexes into the connection's sound list, as returned by loadSound.
     */
    private int soundIntro;
    private int soundRoll;
    private int soundStep;
    private int soundPolice;
    private int soundRiskStep;
    private int soundSpinStart;
    private int soundSpinStep;
    private int soundRoundEnd;
    private int soundSpinFaFa;
    private int soundMoney;

    public DiceBonusScene(GameContext ctx, CardGame g) {
        super(ctx);
        paused = true;
        this.game = g;

        bgSprite = new Sprite(ctx);
        bgSprite.setBackground("Graphics\\Bonus\\Back.bmp");
        bgSprite.x = 0.0f;
        bgSprite.y = 0.0f;

        eldoradoBg = new Sprite(ctx);
        eldoradoBg.setBackground("Graphics\\Eldorado\\Back.bmp");
        eldoradoBg.x = 0.0f;
        eldoradoBg.y = 0.0f;

        diceAnim = new FrameAnimation(ctx);
        diceAnim.setFrameRange("Graphics\\Bonus\\RollingDice.bmp", 7, -1);
        diceAnim.setLayer(2);
        diceAnim.setEnabled(false);
        diceAnim.loop = true;

        diceResultAnim = new FrameAnimation(ctx);
        diceResultAnim.setFrameRange("Graphics\\Bonus\\DiceResult.bmp", 6, -1);
        diceResultAnim.setLayer(1000);
        diceResultAnim.setEnabled(false);
        diceResultAnim.loop = false;
        diceResultAnim.offsetX = 439.0f;
        diceResultAnim.offsetY = 257.0f;

        autoSprite = new Sprite(ctx);
        autoSprite.setBackground("Graphics\\Auto.bmp");
        autoSprite.x = 574.0f;
        autoSprite.y = 12.0f;

        lightFieldsAnim = new FrameAnimation(ctx);
        lightFieldsAnim.setFrameRange("Graphics\\Bonus\\LightFields.bmp", 12, -1);
        lightFieldsAnim.setLayer(1000);
        lightFieldsAnim.setEnabled(false);
        lightFieldsAnim.loop = false;
        lightFieldsAnim.offsetX = 0.0f;
        lightFieldsAnim.offsetY = 0.0f;

        fishkaSprite = new Sprite(ctx);
        fishkaSprite.setBackground("Graphics\\Bonus\\Fishka.bmp");
        fishkaSprite.x = 37.0f;
        fishkaSprite.y = 14.0f;

        wheelFishkaSprite = new Sprite(ctx);
        wheelFishkaSprite.setBackground("Graphics\\Eldorado\\WheelFishka.bmp");

        diceSprite = new Sprite(ctx);
        diceSprite.setBackground("Graphics\\Bonus\\Dice.bmp");
        diceSprite.x = 0.0f;
        diceSprite.y = 0.0f;

        handSprite = new Sprite(ctx);
        handSprite.setBackground("Graphics\\Bonus\\Hand.bmp");
        handSprite.x = 0.0f;
        handSprite.y = 0.0f;

        emptyDicesSprite = new Sprite(ctx);
        emptyDicesSprite.setBackground("Graphics\\Bonus\\EmptyDices.bmp");
        emptyDicesSprite.x = 150.0f;
        emptyDicesSprite.y = 200.0f;

        backFont = new NumberDisplay(ctx, -1);
        backFont.drawText("Fonts\\BackFont.bmp", false);
        backFont.alignment = Alignment.alRight;
        backFont.spacing = 20;

        prizeFont = new NumberDisplay(ctx, -1);
        prizeFont.drawText("Fonts\\PiramidaPrizeFont.bmp", false);
        prizeFont.alignment = Alignment.alCenter;
        prizeFont.spacing = 7;

        emptyFont = new NumberDisplay(ctx, -1);
        emptyFont.drawText("Fonts\\EmptyDicesFont.bmp", false);
        emptyFont.alignment = Alignment.alRight;
        emptyFont.spacing = 11;

        eldoradoFont = new NumberDisplay(ctx, -1);
        eldoradoFont.drawText("Fonts\\EldoradoFont.bmp", false);
        eldoradoFont.alignment = Alignment.alCenter;
        eldoradoFont.spacing = 16;

        // Each button's listener is bound to this scene; the buttons disabled here stay idle until
        // a phase enables them.
        pourButton = new Button(ctx);
        pourButton.listener = new PourTickListener(this, pourButton);

        exitButton = new Button(ctx);
        exitButton.interval = 0x1e;
        exitButton.listener = new ExitButtonListener(this, exitButton);

        exitRequestButton = new Button(ctx);
        exitRequestButton.interval = 1;
        exitRequestButton.listener = new ExitRequestListener(this, exitRequestButton);

        enterButton = new Button(ctx);
        enterButton.interval = 1;
        enterButton.listener = new EnterButtonListener(this, enterButton);

        autoButton = new Button(ctx);
        autoButton.listener = new AutoButtonListener(this, autoButton);
        autoButton.interval = 0x14;
        autoButton.setEnabled(false);

        rollButton = new Button(ctx);
        rollButton.listener = new RollButtonListener(this, rollButton);
        rollButton.interval = 1;
        rollButton.setEnabled(false);

        stepButton = new Button(ctx);
        stepButton.listener = new StepButtonListener(this, stepButton);
        stepButton.interval = 0x11;
        stepButton.setEnabled(false);

        spinButton = new Button(ctx);
        spinButton.listener = new SpinButtonListener(this, spinButton);
        spinButton.interval = 3;
        spinButton.setEnabled(false);

        cashButton = new Button(ctx);
        cashButton.listener = new CashButtonListener(this, cashButton);
        cashButton.interval = 3;
        cashButton.setEnabled(false);

        windowSize = 6;
        layerStep = 2;
        layerBase = 14;
        sectorAnim = new FrameAnimation(ctx);
        // 20 frames; onDiceFrame compares currentFrame with game.bonusResult to stop the spin.
        sectorAnim.setFrameRange("Graphics\\Eldorado\\LightSectors.bmp", 20, 10);
        sectorAnim.setLayer(layerBase);
        sectorAnim.setEnabled(false);
        sectorAnim.loop = true;
        sectorAnim.offsetX = 166.0f;
        sectorAnim.offsetY = 58.0f;
        sectorAnim.changeListener = new SectorChangeListener(this, sectorAnim);

        pressButton = new Button(ctx);
        pressButton.listener = new PressButtonListener(this, pressButton);
        pressButton.interval = 0x14;
        pressButton.setEnabled(false);

        pressStartSprite = new Sprite(ctx);
        pressStartSprite.setBackground("Graphics\\Eldorado\\PressStart.bmp");
        pressStartSprite.y = 66.0f;

        // storedSlot starts at -1 because no move has landed yet.
        accumulatedWin = 0;
        rolling = false;
        storedSlot = -1;

        soundIntro = GameState.connection.sounds.loadSound("Sounds\\SlotopolBnsIntro.wav", scene);
        soundRoll = GameState.connection.sounds.loadSound("Sounds\\RollDice.wav", scene);
        soundStep = GameState.connection.sounds.loadSound("Sounds\\FishkaStep.wav", scene);
        soundPolice = GameState.connection.sounds.loadSound("Sounds\\SlotopolBnsPolice.wav", scene);
        soundRiskStep = GameState.connection.sounds.loadSound("Sounds\\AddBonusRiskStep.wav", scene);
        soundSpinStart = GameState.connection.sounds.loadSound("Sounds\\SpinStart.wav", scene);
        GameState.connection.sounds.sounds.get(soundSpinStart).listener =
            new SpinStartSoundListener(this, SoundEffect.instance);
        soundSpinStep = GameState.connection.sounds.loadSound("Sounds\\SpinStep.wav", scene);
        soundRoundEnd = GameState.connection.sounds.loadSound("Sounds\\SpinRoundEnd.wav", scene);
        // The round-end sound loops until startWheelSpin stops it.
        GameState.connection.sounds.sounds.get(soundRoundEnd).looping = true;
        soundSpinFaFa = GameState.connection.sounds.loadSound("Sounds\\SpinFaFa.wav", scene);
        GameState.connection.sounds.sounds.get(soundSpinFaFa).listener =
            new SpinFaFaSoundListener(this, SoundEffect.instance);
        soundMoney = GameState.connection.sounds.loadSound("Sounds\\Money.wav", scene);
    }

    /**
     * One step of the roll-drop animation. It disables rollButton and re-enables it only while the
     * die is still falling, so rollButton keeps stepping until diceOffset passes 160. From 0, 27
     * calls bring diceOffset to 162, and the 28th call finishes the roll: it shows the result,
     * arms stepButton to move the chip, calls stepBonus1 and uses up one roll.
     */
    void onRise(Object sender) {
        rollButton.setEnabled(false);
        if (handOffset < 0x19) {
            handOffset += 2;
        }
        if (diceOffset < 0xa0) {
            diceOffset += 6;
            rollButton.setEnabled(true);
        } else {
            resultShown = true;
            rolling = false;
            diceAnim.setEnabled(false);
            stepButton.setEnabled(true);
            // Keeps the highlight on the previous landing field while the chip moves.
            useStoredSlot = true;
            ((BonusGame) game).stepBonus1();
            remainingSpins--;
        }
    }

    private void setPhase(BonusPhase p_phase) {
        phase = p_phase;
        applyPhase(p_phase);
    }

    /**
     * Starts a pour of totalToPour: the first ticks are slow because onTick lowers the interval
     * from 10 to 2, and pourCounter caps the pour at 50 ticks.
     */
    private void startPouring(int totalToPour) {
        autoButton.setEnabled(false);
        pourTotal = totalToPour;
        pourLeft = pourTotal;
        pourButton.interval = 10;
        pourButton.setEnabled(true);
        pourCounter = 50;
        setPhase(BonusPhase.bsPouringMoney);
    }

    void toggleShowValues(Object sender) {
        showValues = !showValues;
    }

    /**
     * Idle phases send 0x40200 and other phases 0x40000; 0 is sent instead while boolValue is set,
     * and nothing is sent before the screen has started.
     */
    private void applyPhase(BonusPhase phase) {
        int idx = 0x40000;
        switch (phase) {
            case bsIdle:
            case bsIdleFirst:
                idx = 0x40200;
                break;
            default:
                break;
        }
        if (boolValue) {
            idx = 0;
        }
        if (idx != -1 && started) {
            sendIndex(idx);
        }
    }

    /**
     * Turning auto play on enables autoButton at once; turning it off leaves the button as it is.
     */
    private void toggleAutoPlay() {
        autoPlay = !autoPlay;
        if (autoPlay) {
            autoButton.setEnabled(true);
        }
    }

    /**
     * One chip step per call, driven by stepButton. While rollSteps is at most the stored roll,
     * the chip advances and stepButton is re-armed. With a stored roll of 4, rollSteps runs from 0
     * to 4, so the chip moves on five calls before the landing branch runs.
     */
    final void onStepTimer(Object sender) {
        stepButton.setEnabled(false);
        if (rollSteps <= stepCounts[((BonusGame) game).stepCount - 1]) {
            rollSteps++;
            slotIndex++;
            // Wraps the 20 fields: 19 + 1 gives 0.
            if (slotIndex > 19) {
                slotIndex -= 20;
            }
            stepButton.setEnabled(true);
            GameState.connection.sounds.sounds.get(soundStep).play();
        } else {
            if (slotIndex == 6 || slotIndex == 16) {
                GameState.connection.sounds.sounds.get(soundPolice).play();
            }
            // Fields 7, 12 and 16 move the chip to the game's position and re-arm stepButton, so
            // the next call runs this landing check again from that field.
            if (slotIndex == 7 || slotIndex == 12 || slotIndex == 16) {
                slotIndex = ((BonusGame) game).position;
                stepButton.setEnabled(true);
            } else {
                // Rolls left = bonus hits + (totalSteps - stepCount).
                int stepsUsed = BonusConstants2.totalSteps - ((BonusGame) game).stepCount;
                remainingSpins = ((BonusGame) game).bonusHits + stepsUsed;
                storedSlot = slotIndex;
                useStoredSlot = false;
                highlightActive = true;
                showBonusValue = true;
                winAmount = ((BonusGame) game).winTotal;
                // When the game reports an award, cashButton is enabled and the empty-dice values
                // are hidden.
                if (((BonusGame) game).bonusAwarded) {
                    cashButton.setEnabled(true);
                    showValues = false;
                }
                if (((BonusGame) game).flags[slotIndex] == 1) {
                    GameState.connection.sounds.sounds.get(soundRiskStep).play();
                }
                setPhase(BonusPhase.bsIdle);
                if (autoPlay) {
                    autoButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Draws the bottom bar numbers; while boolValue is set, only the unit count is drawn.
     * emptyFont is shared, so each draw sets the alignment it needs first.
     */
    private void drawHud() {
        if (!boolValue) {
            backFont.drawNumber(66.0f, 419.0f, game.lineBet, -1, -1);
            backFont.drawNumber(137.0f, 419.0f, game.betAmount, -1, -1);
            backFont.drawNumber(250.0f, 419.0f, game.getBet(), -1, -1);
            switch (bonusType) {
                case btBonus1:
                    if (showValues) {
                        emptyFont.alignment = Alignment.alRight;
                        emptyFont.drawNumber(130.0f, 201.0f, BonusConstants2.totalSteps, -1, -1);
                        emptyFont.alignment = Alignment.alLeft;
                        emptyFont.drawNumber(304.0f, 201.0f, ((BonusGame) game).jackpotValue, -1, -1);
                    }
                    if (winAmount > 0) {
                        emptyFont.alignment = Alignment.alRight;
                        emptyFont.drawNumber(346.0f, 282.0f, winAmount, -1, -1);
                    }
                    // Shows the pay of the chip's current field once a move has landed.
                    if (showBonusValue && ((BonusGame) game).bonusPays[slotIndex] > 0) {
                        emptyFont.alignment = Alignment.alRight;
                        emptyFont.drawNumber(346.0f, 235.0f, ((BonusGame) game).bonusPays[slotIndex], -1, -1);
                    }
                    break;
                case btBonus2:
                    if (showBonusValue) {
                        eldoradoFont.drawNumber(125.0f, 342.0f, ((BonusGame) game).rewards[slotIndex], -1, -1);
                    }
                    eldoradoFont.drawNumber(502.0f, 342.0f, stepsLeft, -1, -1);
                    if (phase == BonusPhase.bsIdle || phase == BonusPhase.bsRotateWheel) {
                        backFont.drawNumber(422.0f, 419.0f, accumulatedWin, -1, -1);
                    }
                    break;
                default:
                    break;
            }
            // During a pour that starts at totalWin - accumulatedWin, the win shown runs from
            // accumulatedWin up to totalWin as pourLeft falls to zero.
            if (phase == BonusPhase.bsPouringMoney) {
                backFont.drawNumber(422.0f, 419.0f, game.totalWin - pourLeft, -1, -1);
                backFont.drawNumber(593.0f, 419.0f, game.getUnitCount(), -1, -1);
            } else {
                if (bonusType == BonusType.btBonus1) {
                    backFont.drawNumber(422.0f, 419.0f, game.totalWin, -1, -1);
                }
                backFont.drawNumber(593.0f, 419.0f, game.getUnitCount(), -1, -1);
            }
        } else {
            backFont.drawNumber(593.0f, 419.0f, game.getUnitCount(), -1, -1);
        }
    }

    // The first lap speeds the wheel up; afterwards it slows down towards the result sector.
    final void onDiceFrame(Object sender) {
        // anim.zOrder counts laps: 0 during the first lap, then 1 once frameTicks reaches
        // frameCount - 1.
        FrameAnimation anim = (FrameAnimation) sender;
        frameTicks++;
        GameState.connection.sounds.sounds.get(soundSpinStep).play();
        if (anim.zOrder < 1) {
            if (frameTicks <= windowSize) {
                anim.setLayer(anim.getLayer() - layerStep);
            }
            if (frameTicks >= anim.frameCount - 1) {
                anim.zOrder++;
            }
        } else {
            int frameIndex;
            // Frames in the last windowSize positions count as negative distances before frame 0;
            // with 20 frames and a window of 6, frame 17 maps to -2. For a result of 2, frame 17
            // is 4 frames away, which sets the layer to 14 - 4 * 2 = 6.
            if (anim.currentFrame > anim.frameCount - windowSize) {
                frameIndex = anim.currentFrame - anim.frameCount + 1;
            } else {
                frameIndex = anim.currentFrame;
            }
            if (game.bonusResult - frameIndex <= windowSize && game.bonusResult - frameIndex >= 0) {
                anim.setLayer(layerBase - (game.bonusResult - frameIndex) * layerStep);
            }
            // On the result frame the spin stops: the layer is restored, the chip is shown at the
            // game's position, and spinButton is re-armed.
            if (anim.currentFrame == game.bonusResult && anim.isEnabled()) {
                spinButton.setEnabled(true);
                anim.setEnabled(false);
                anim.setLayer(layerBase);
                wheelShown = true;
                slotIndex = ((BonusGame) game).position;
                GameState.connection.sounds.sounds.get(soundSpinFaFa).play();
            }
        }
    }

    /**
     * Restores the board for a new btBonus1 run: the chip goes to field 0 at (37, 14), which is
     * the position updateFishkaPosition gives slot 0. Stored rolls are cleared to -1, the full
     * totalSteps rolls are granted, and the first round starts.
     */
    private void resetBonus() {
        cashButton.setEnabled(false);
        showValues = true;
        fishkaSprite.x = 37.0f;
        fishkaSprite.y = 14.0f;
        slotIndex = 0;
        useStoredSlot = false;
        showBonusValue = false;
        highlightActive = false;
        handOffset = 0;
        diceOffset = 0;
        resultShown = false;
        rolling = false;
        rollButton.setEnabled(false);
        diceAnim.setEnabled(false);
        for (int i = 0; i < BonusConstants2.totalSteps; i++) {
            stepCounts[i] = -1;
        }
        remainingSpins = BonusConstants2.totalSteps;
        GameState.connection.sounds.sounds.get(soundIntro).play();
        startRound();
    }

    /**
     * One pour tick. While the interval is above 2, it is lowered by one and 1 unit is poured, so
     * a pour started at 10 adds 1 on each of its first 8 ticks. After that, each tick pours
     * pourLeft / pourCounter, or 1 if that is zero: 900 left with 30 ticks to go pours 30. The
     * pour ends when nothing is left or the counter runs out, and finishPour then zeroes pourLeft
     * so the display shows the full total.
     */
    final void onTick(Object sender) {
        int stepAmount = 1;
        if (pourButton.interval > 2) {
            pourButton.interval--;
        } else {
            int derived = pourLeft / pourCounter;
            if (derived != 0) {
                stepAmount = derived;
            }
        }
        pourCounter--;
        pourLeft -= stepAmount;
        if (pourLeft > 0 && pourCounter > 0) {
            GameState.connection.sounds.sounds.get(soundMoney).play();
        } else {
            finishPour();
        }
    }

    /**
     * With no rolls left the round pays out; otherwise it enters bsEntry with a fresh rollSteps
     * and arms enterButton.
     */
    private void startRound() {
        autoButton.setEnabled(false);
        if (remainingSpins <= 0) {
            payOut();
        } else {
            rollSteps = 0;
            setPhase(BonusPhase.bsEntry);
            if (boolValue) {
                enterButton.interval = 1;
            } else {
                enterButton.interval = 1;
            }
            enterButton.setEnabled(true);
        }
    }

    /**
     * One btBonus2 step. stepBonus2 runs first so that stepsLeft and winAmount come from the
     * updated game. The pour is computed before accumulatedWin grows by winAmount * lineBet.
     */
    final void onPrepareStep(Object sender) {
        ((BonusGame) game).stepBonus2();
        stepsLeft = BonusConstants2.stepLimit - ((BonusGame) game).stepCount;
        winAmount = ((BonusGame) game).winTotal;
        if (stepsLeft <= 0) {
            exitPending = true;
        }
        startPouring(game.totalWin - accumulatedWin);
        accumulatedWin += winAmount * game.lineBet;
        showBonusValue = true;
    }

    /**
     * Draws from the background up: the empty-dice panel while values are shown, then the dice,
     * the field highlight and the chip.
     */
    private void drawScene() {
        bgSprite.draw();
        if (showValues) {
            emptyDicesSprite.draw();
        }
        drawDice();
        updateLightFields();
        updateFishkaPosition();
    }

    /**
     * Switches pressStartSprite between x 74 and x 438 in drawWheelFrame.
     */
    void toggleBlink(Object sender) {
        blinkOn = !blinkOn;
    }

    // Highlights the board field under the chip.
    private void updateLightFields() {
        // Three switches map the field to x, y and a frame of the 12-frame strip. Slot 9 gives
        // (544, 250) and frame 5. Slots 7, 12 and 16 have no frame case, so they use frame 0, and
        // slots 2 and 14 keep x 194.
        int slot = useStoredSlot ? storedSlot : slotIndex;
        int offX = 194, offY = 0;
        int frame = 0;
        if (!highlightActive) {
            return;
        }
        switch (slot) {
            case 0:
            case 16:
            case 17:
            case 18:
            case 19:
                offX = 18;
                break;
            case 1:
                offX = 106;
                break;
            case 2:
            case 14:
                break;
            case 3:
                offX = 281;
                break;
            case 4:
                offX = 368;
                break;
            case 5:
                offX = 456;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                offX = 544;
                break;
            case 11:
                offX = 456;
                break;
            case 12:
                offX = 369;
                break;
            case 13:
                offX = 282;
                break;
            case 15:
                offX = 106;
                break;
            default:
                offX = 0;
                break;
        }
        switch (slot) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                offY = 16;
                break;
            case 8:
            case 18:
                offY = 172;
                break;
            case 7:
            case 19:
                offY = 94;
                break;
            case 9:
            case 17:
                offY = 250;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                offY = 327;
                break;
        }
        switch (slot) {
            case 0:
                frame = 0;
                break;
            case 1:
            case 2:
                frame = 1;
                break;
            case 3:
            case 4:
                frame = 2;
                break;
            case 5:
                frame = 3;
                break;
            case 6:
                frame = 4;
                break;
            case 8:
            case 9:
                frame = 5;
                break;
            case 10:
                frame = 6;
                break;
            case 11:
                frame = 7;
                break;
            case 13:
            case 14:
                frame = 8;
                break;
            case 15:
                frame = 9;
                break;
            case 17:
            case 18:
                frame = 10;
                break;
            case 19:
                frame = 11;
                break;
        }
        lightFieldsAnim.setFrameOffset(offX, offY, frame);
    }

    /**
     * Runs the entry phase again with exitAfterEntry set, so that onEntryEnd moves to bsExit and
     * notifies.
     */
    void onExitRequested(Object sender) {
        exitRequestButton.setEnabled(false);
        exitAfterEntry = true;
        setPhase(BonusPhase.bsEntry);
        enterButton.setEnabled(true);
    }

    /**
     * The 20 fields form a rectangle: 0 to 6 along the top at y 14, 7 to 9 down the right at x
     * 559, 10 to 16 right to left along the bottom at y 326, and 17 to 19 up the left at x 37.
     * Slot 12 gives (385, 326) and slot 17 gives (37, 248).
     */
    private void updateFishkaPosition() {
        if (slotIndex >= 0 && slotIndex <= 6) {
            fishkaSprite.setPosition(slotIndex * 87 + 37, 14);
        }
        if (slotIndex == 7 || slotIndex == 8 || slotIndex == 9) {
            fishkaSprite.setPosition(559, (slotIndex - 6) * 78 + 14);
        }
        if (slotIndex >= 10 && slotIndex <= 16) {
            fishkaSprite.setPosition((16 - slotIndex) * 87 + 37, 326);
        }
        if (slotIndex == 17 || slotIndex == 18 || slotIndex == 19) {
            fishkaSprite.setPosition(37, 14 + (20 - slotIndex) * 78);
        }
    }

    /**
     * Starts the looping round-end sound, shows the press-start prompt and moves on to the next
     * wheel entry.
     */
    final void onRoundEnd(Object sender) {
        GameState.connection.sounds.sounds.get(soundRoundEnd).play();
        pressStartShown = true;
        pressButton.setEnabled(true);
        beginWheel();
    }

    private void beginWheel() {
        autoButton.setEnabled(false);
        sectorsEnabled = true;
        // With no steps left, exitPending is cleared before the pour, so finishPour returns to
        // bsIdle; the next startWheelSpin then requests exit.
        if (stepsLeft <= 0) {
            exitPending = false;
            startPouring(game.totalWin - accumulatedWin);
            return;
        }
        setPhase(BonusPhase.bsEntry);
        if (boolValue) {
            enterButton.interval = 1;
        } else {
            enterButton.interval = 1;
        }
        enterButton.setEnabled(true);
    }

    /**
     * Spare dice are placed right to left, 41 px apart, starting at x 418. The rolling die follows
     * diceOffset below y 134, and once the roll is shown, diceResultAnim shows the frame of the
     * stored roll.
     */
    private void drawDice() {
        for (int i = 1; i < remainingSpins; i++) {
            int diceX = 459 - 41 * i;
            diceSprite.setPosition(diceX, 134);
            handSprite.setPosition(diceX - 8, 98);
        }
        if (rolling) {
            handSprite.setPosition(451, 98 + handOffset);
            diceAnim.offsetX = 459;
            diceAnim.offsetY = diceOffset + 134;
            diceAnim.applyOffset();
        } else if (remainingSpins > 0) {
            diceSprite.setPosition(459, 134);
            handSprite.setPosition(451, 98);
        }
        if (resultShown) {
            int off = stepCounts[((BonusGame) game).stepCount - 1];
            diceResultAnim.setFrameOffset(diceResultAnim.offsetX, diceResultAnim.offsetY, off);
        }
    }

    void toggleLightSectors(Object sender) {
        sectorsEnabled = !sectorsEnabled;
    }

    /**
     * The roll is stored at the current stepCount right after onPlayResult. onStepTimer and drawDice later
     * read it as stepCount - 1. rollButton is the button onRise re-arms.
     */
    private void rollDice() {
        if (remainingSpins > 0) {
            GameState.connection.sounds.sounds.get(soundRoll).play();
            cashButton.setEnabled(false);
            showValues = true;
            // In bsRollDice, onIndex accepts only the auto-play toggle.
            setPhase(BonusPhase.bsRollDice);
            game.onPlayResult(ProtocolContext.createPacket(BonusFlag.BonusType1));
            stepCounts[((BonusGame) game).stepCount] = game.bonusResult;
            handOffset = 0;
            diceOffset = 0;
            rollSteps = 0;
            resultShown = false;
            rolling = true;
            rollButton.setEnabled(true);
            diceAnim.setEnabled(true);
            showBonusValue = false;
        } else {
            payOut();
        }
    }

    /**
     * Ends the entry phase: it exits if requested, otherwise goes idle and arms exitButton while
     * boolValue is set, or autoButton under auto play.
     */
    void onEntryEnd(Object sender) {
        enterButton.setEnabled(false);
        if (exitAfterEntry) {
            setPhase(BonusPhase.bsExit);
            notifyUpdate(this);
        } else {
            setPhase(BonusPhase.bsIdle);
            if (boolValue) {
                exitButton.setEnabled(true);
            } else if (autoPlay) {
                autoButton.setEnabled(true);
            }
        }
    }

    /**
     * Restores the wheel for a new btBonus2 run: the chip is hidden, stored results are cleared to
     * -1 and stepsLeft is set to the full stepLimit.
     */
    private void resetWheel() {
        wheelFishkaSprite.x = 37.0f;
        wheelFishkaSprite.y = 14.0f;
        wheelShown = false;
        showBonusValue = false;
        highlightActive = false;
        sectorAnim.setEnabled(false);
        for (int i = 0; i < BonusConstants2.totalSteps; i++) {
            wheelCounts[i] = -1;
        }
        stepsLeft = BonusConstants2.stepLimit;
        GameState.connection.sounds.sounds.get(soundSpinStart).play();
    }

    /**
     * Another way to trigger a roll or spin; it acts only in the idle phases and only when the
     * Bonus feature is present.
     */
    final void onActionPressed(Object sender) {
        autoButton.setEnabled(false);
        if (features.containsFeature(FeatureType.Bonus)) {
            switch (phase) {
                case bsIdleFirst:
                case bsIdle:
                    switch (bonusType) {
                        case btBonus1:
                            rollDice();
                            break;
                        case btBonus2:
                            startWheelSpin();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    final void onIdle(Object sender) {
    }

    private void drawWheelFrame() {
        eldoradoBg.draw();
        if (sectorsEnabled) {
            sectorAnim.applyOffset();
        }
        if (wheelShown) {
            // The chip sits on one of 20 positions around the wheel, PI/10 apart
            int x = (int) Math.ceil(320 + Math.sin(slotIndex * 0.3141592653589793) * 115);
            // y = 210 - 115 * cos, so slot 0 is at (320, 95) and slot 10 at (320, 325), before the
            // sprite is centred on the point.
            int y = (int) Math.ceil(115 - Math.cos(0.3141592653589793 * slotIndex) * 115 + 95);
            int ax = (int) Math.ceil(x - wheelFishkaSprite.spriteWidth / 2);
            int ay = (int) Math.ceil(y - wheelFishkaSprite.spriteHeight / 2);
            wheelFishkaSprite.setPosition(ax, ay);
        }
        if (pressStartShown) {
            if (blinkOn) {
                pressStartSprite.x = 74.0f;
            } else {
                pressStartSprite.x = 438.0f;
            }
            pressStartSprite.draw();
        }
    }

    /**
     * Stops the looping sound, fetches the result and stores it in wheelCounts. zOrder and
     * frameTicks are zeroed so that onDiceFrame starts with the first lap. With no steps left, the
     * bonus requests exit instead.
     */
    private void startWheelSpin() {
        pressStartShown = false;
        pressButton.setEnabled(false);
        if (stepsLeft > 0) {
            GameState.connection.sounds.sounds.get(soundRoundEnd).stop();
            setPhase(BonusPhase.bsRotateWheel);
            game.onPlayResult(ProtocolContext.createPacket(BonusFlag.BonusType2));
            wheelCounts[((BonusGame) game).stepCount] = game.bonusResult;
            sectorAnim.zOrder = 0;
            frameTicks = 0;
            sectorAnim.setEnabled(true);
            showBonusValue = false;
            wheelShown = false;
            spinButton.setEnabled(false);
            sectorsEnabled = true;
        } else {
            requestExit();
        }
    }

    /**
     * Marks the pour as the last one, so finishPour requests exit.
     */
    private void payOut() {
        exitPending = true;
        startPouring(game.totalWin - accumulatedWin);
    }

    /**
     * In btBonus2, a non-final pour brings back the looping sound and the press-start prompt for
     * the next spin.
     */
    private void finishPour() {
        pourLeft = 0;
        pourButton.setEnabled(false);
        if (!exitPending) {
            setPhase(BonusPhase.bsIdle);
            if (bonusType == BonusType.btBonus2) {
                GameState.connection.sounds.sounds.get(soundRoundEnd).play();
                pressStartShown = true;
                pressButton.setEnabled(true);
            }
            if (autoPlay) {
                autoButton.setEnabled(true);
            }
        } else {
            requestExit();
        }
    }

    /**
     * Arms exitRequestButton and moves to bsExit.
     */
    private void requestExit() {
        exitRequestButton.setEnabled(true);
        setPhase(BonusPhase.bsExit);
    }

    /**
     * Every button and the dice animation are disabled here, except spinButton, which is enabled.
     */
    @Override
    public void onStart() {
        pourButton.setEnabled(false);
        exitButton.setEnabled(false);
        exitRequestButton.setEnabled(false);
        enterButton.setEnabled(false);
        autoButton.setEnabled(false);
        rollButton.setEnabled(false);
        diceAnim.setEnabled(false);
        spinButton.setEnabled(true);
    }

    /**
     * Routes input by round and phase. In idle phases, 0xd starts a roll or spin and 0xa toggles
     * auto play; while a roll or spin runs, only 0xa is accepted. While boolValue is set, 0x50 is
     * stored in frameCount and requests exit.
     */
    @Override
    public void onIndex(int idx) {
        if (started) {
            if (!boolValue) {
                switch (bonusType) {
                    case btBonus1:
                        switch (phase) {
                            case bsIdle:
                            case bsIdleFirst:
                                switch (idx) {
                                    case 0xd:
                                        rollDice();
                                        break;
                                    case 0xa:
                                        toggleAutoPlay();
                                        break;
                                }
                                break;
                            case bsRollDice:
                                switch (idx) {
                                    case 0xa:
                                        toggleAutoPlay();
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case btBonus2:
                        switch (phase) {
                            case bsIdleFirst:
                            case bsIdle:
                                switch (idx) {
                                    case 0xa:
                                        toggleAutoPlay();
                                        break;
                                    case 0xd:
                                        startWheelSpin();
                                        break;
                                }
                                break;
                            case bsRotateWheel:
                                switch (idx) {
                                    case 0xa:
                                        toggleAutoPlay();
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            } else if (idx == 0x50 || idx == 0x50) {
                frameCount = idx;
                requestExit();
            }
        }
    }

    @Override
    protected void onFlagChanged(boolean value) {
        switch (bonusType) {
            case btBonus1:
                drawScene();
                break;
            case btBonus2:
                drawWheelFrame();
                break;
            default:
                break;
        }
        drawHud();
        if (autoPlay) {
            autoSprite.draw();
        }
    }

    /**
     * Enters a bonus. The order matters: the per-round reset runs first, and its startRound puts
     * the board into bsEntry. accumulatedWin is then set to the current totalWin, so that later
     * pours cover only new winnings. startPouring comes last and leaves the phase at
     * bsPouringMoney.
     */
    @Override
    public void onPause(boolean goingOut) {
        ((BonusGame) game).bonusType2 = bonusType;
        switch (bonusType) {
            case btBonus1:
                resetBonus();
                break;
            case btBonus2:
                resetWheel();
                break;
            default:
                break;
        }
        winAmount = 0;
        accumulatedWin = game.totalWin;
        exitAfterEntry = false;
        frameCount = 0;
        register();
        exitPending = false;
        game.enterBonus(false);
        setPhase(BonusPhase.bsEntry);
        startPouring(BonusConstants2.pourAmount);
    }
}
