/*
 * Sets up and drives a five-column, three-row slot screen on top of SlotGameScreen. initScreen
 * builds the model, the double-up and free-game boards, the layout, the sounds and two sets of
 * symbol images and animations, and the overrides then adjust drawing and sound by RoundState. The
 * sets are switched by assigning into the shared symbolSprites and freeGameSprites arrays:
 * prepareRound and processFreeGames install the free-game set, and playFreeResultSound restores
 * the saved base set when model.lineCount is not positive. A looping background sound held in
 * pendingSoundId plays during free games and is stopped by onReset. initScreen has to run first,
 * because the other methods read the arrays it fills.
 */
package ru.brironor.slots;

import ru.brironor.main.GameState;
import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.BaseBoard;
import ru.brironor.bonus.BonusMode;
import ru.brironor.bonus.ColumbusConfig2;
import ru.brironor.bonus.ColumbusScreen;
import ru.brironor.bonus.DoubleUpScreen;
import ru.brironor.bonus.FreeGameScreen;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameModel3;
import ru.brironor.bonus.SlotGameScreen;
import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.Sprite;

import java.util.Objects;

/**
 * Every override below reads the start points, line tops and four symbol arrays, which are filled
 * only in initScreen.
 */
public class ColumbusDxScreen extends SlotGameScreen {

    /**
     * Line marker end points: entries 0 to 9 sit on the left edge (x 0) and 10 to 19 on the right
     * edge (x 766). The y order differs between the sides, so entry i and entry i + 10 do not
     * share a y. initScreen reads all maxLines * 2 = 20 entries.
     */
    private ru.brironor.main.ContextPoint[] startPoints = {

            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 272),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 152),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 432), // LEFT
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 114),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 472),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 232),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 310),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 392),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 192),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 352),

            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 272),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 152),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 432), //RIGHT
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 114),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 472),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 310),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 352),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 192),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 392),
            new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 232)
    };

    // Win lines
    private final int[] lineTops = {271, 152, 432, 127, 167, 231, 184, 195, 192, 170};
    /**
     * Free-game still images indexed by symbol id; prepareRound and processFreeGames copy them
     * into symbolSprites.
     */
    private Sprite[] freeGameImages = new Sprite[ColumbusConfig2.columnCount];
    /**
     * Base-game images saved from symbolSprites after the base init, so playFreeResultSound can
     * copy them back.
     */
    private Sprite[] baseImages = new Sprite[ColumbusConfig2.columnCount];
    /**
     * Free-game animations loaded from the FreeGames AnimSymb sheets; they replace freeGameSprites
     * entries in free rounds.
     */
    private FrameAnimation[] freeGameAnims = new FrameAnimation[ColumbusConfig2.columnCount];
    /**
     * Base-game animations kept so that freeGameSprites can be restored once free games end.
     */
    private FrameAnimation[] baseAnims = new FrameAnimation[ColumbusConfig2.columnCount];


    /**
     * Stops the looping free-game background sound. There is no super call, so stopping it is all
     * this reset does.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    /**
     * After the base start, auto mode collects the win at once; otherwise a positive win can move
     * the free-game board into take-or-risk mode.
     */
    @Override
    protected void tryStartGame() {
        super.tryStartGame();
        if (autoMode) {
            collectWin();
        } else {
            // For example, totalWin 40 with boolValue false and isLocked false selects
            // bmTakeOrRisk, while totalWin 0 leaves the mode as it is.
            if (model.totalWin > 0 && !boolValue && !model.isLocked) {
                eventLog.setMode(BonusMode.bmTakeOrRisk);
            }
        }
    }

    /**
     * Runs the base preparation, installs the free-game images and animations for every symbol id,
     * then starts the background loop during free games.
     */
    @Override
    protected void prepareRound() {
        super.prepareRound();
        for (int i = 0; i < symbolCount; i++) {
            symbolSprites[i] = freeGameImages[i];
            freeGameSprites[i] = freeGameAnims[i];
        }
        // The playing check keeps a new round from restarting a loop that is already running;
        // prepareTurns makes the same check.
        if (model.isFreeGame && !((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).playing)
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

    /**
     * Adds nothing to the base frame update.
     */
    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    /**
     * Initializes the screen, loading resources and setting up the game state.
     */
    @Override
    public void initScreen(GameClient gameClient) {
        // Filled in near the end of initScreen (414, 526) and passed to setBonusPosition.
        ru.brironor.main.ContextPoint infoPos = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));

        width = 800; // width
        height = 600; // height

        // Create game board objects
        model = new ColumbusScreen(this);
        model.gameMode = ru.brironor.main.GameMode.cgmSuit;
        model.setView(gameClient);
        // Both boards take the model cast to GameModel3, so the model has to exist first. The
        // double-up board's baseScreen is then pointed at the free-game board.
        attendantScreen = new DoubleUpScreen(this, (GameModel3) model);
        eventLog = new FreeGameScreen(this);
        eventLog.model = (GameModel3) model;
        ((BaseBoard) attendantScreen).baseScreen = eventLog;

        maxLines = 10; // lines count
        // lineCount is fixed at 10 here; the label loop after the base init uses it together
        // with lineTops, which has exactly 10 entries.
        lineCount = maxLines;

        // Positions of the line markers at both screen edges
        for (int i = 0; i < maxLines * 2; i++) {
            // Builds new points, so reelPositions do not share objects with startPoints.
            reelPositions[i] = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), startPoints[i].x, startPoints[i].y);
        }
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 10;

        // Reel layout
        symbolCount = 12;
        // Cell origin is reelX + col * reelStepX and reelY + row * spinSpeed, e.g. col 2, row 2
        // gives (51 + 284, 114 + 260) = (335, 374).
        reelX = 51; // col 1 - left from reel starts X
        reelY = 114; // row 1 - top from reel starts Y
        reelStepX = 142;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;

        // Model, board, panel and the layout fields above are set before this call. The code after
        // it reads lineSprites, symbolSprites and freeGameSprites, so those must be filled by then.
        super.initScreen(gameClient);

        // Set again after the base init, so maxLines is 10 from here on.
        maxLines = 10; // lines count

        // Line label positions
        for (int i = 0; i < lineCount; i++) {
            // Each label and its highlight share x 33. Only the label takes its y from lineTops,
            // so the highlights keep the y the base init gave them.
            lineSprites[i].x = 33;
            lineHighlights[i].x = 33;
            lineSprites[i].y = lineTops[i];
        }

        // Background for the free games
        freeSpinImage = new Sprite(this);
        // Free-game background placed at the screen origin.
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0;
        freeSpinImage.y = 0;

        // Cell spacing
        rowCount = 142;
        // spinSpeed serves as the row height: every cell y is reelY + row * spinSpeed, so row 1
        // gives 114 + 130 = 244.
        spinSpeed = 130;

        // The five slots all load the same Hold sound, but each gets its own scatter sound: slot 0
        // loads ScatterAppear1 and slot 4 loads ScatterAppear5.
        for (int i = 0; i < 5; i++) {
            lineSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Hold" + ".wav", this);
            queuedSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // The Credit sound id is kept in ColumbusConfig2.unusedCounter and copied into
        // lineSoundBase further down.
        ColumbusConfig2.unusedCounter = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Credit" + ".wav", this);

        //loads multiplier winnings sounds
        for (int i = 0; i < 4; i++) {
            // Index 0 to 3 holds PrizeMultLevel2 to PrizeMultLevel5, which matches combo count - 2
            // in playTurnsSound.
            bigWinSoundIds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new ColumbusDxSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
        }
        // All five slots share the first win sound
        for (int i = 0; i < 5; i++) {
            // Nothing here sets slot 0, so all five slots take whatever id the base init left in
            // slot 0.
            rotateSoundIds[i] = rotateSoundIds[0];
        }
        doubleSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\GoDouble" + ".wav", this);

        // Marked looping, so it repeats until it is stopped.
        riskSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine" + ".wav", this);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;

        autoStartSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartAuto" + ".wav", this);
        autoStopSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopAuto" + ".wav", this);
        pourSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Money" + ".wav", this);
        freeGamesSoundIndex = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartFree" + ".wav", this);
        freeResultSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopFree" + ".wav", this);
        // Freespin background sound effect
        pendingSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\FreeBack" + ".wav", this);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;

        // lineSoundBase reuses the Credit sound, and turnSoundBase reuses the Hold sound loaded
        // into slot 0 above.
        lineSoundBase = ColumbusConfig2.unusedCounter;

        turnSoundBase = lineSounds[0];

        ((BaseBoard) attendantScreen).pourSound = pourSound;

        // Animated symbols for the base game
        for (int i = 0; i < symbolCount; i++) {
            // Sheet grid per symbol: ids 0, 10 and 11 use 41 rows, ids 1 to 4 have their own
            // counts, and all other ids fall to a 4 by 4 grid. For example, symbol 7 loads 4 rows
            // by 4 columns.
            int columnCount = 7;
            int rowCount;
            switch (i) {
                case 0:
                case 10:
                case 11:
                    rowCount = 41;
                    break;
                case 1:
                    rowCount = 13;
                    break;
                case 2:
                    rowCount = 20;
                    break;
                case 3:
                    rowCount = 11;
                    break;
                case 4:
                    rowCount = 16;
                    break;
                default:
                    rowCount = 4;
                    columnCount = 4;
            }
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", rowCount, columnCount); //  file name, row count, column count loop
            freeGameSprites[i].setLayer(6); // animation speed
            freeGameSprites[i].loop = true;
            // Each animation starts disabled and looping. showFreeGamesIntro enables slots 10 and
            // 11, and drawWin and drawSymbols set the offsets.
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
            // baseAnims holds the same sprite objects as freeGameSprites at this point.
            baseAnims[i] = freeGameSprites[i];
        }
        // Listeners for the bonus symbol animations
        freeGameSprites[model.bonusSymbol].changeListener = new ColumbusDxSymbolChangeListener(this, Objects.requireNonNull(freeGameSprites[model.bonusSymbol]));
        freeGameSprites[model.bonusSymbol].loop = true;
        // Because baseAnims and freeGameSprites share this object, this listener replaces the one
        // assigned just above.
        baseAnims[model.bonusSymbol].changeListener = new ColumbusDxBaseSymbolChangeListener(this, Objects.requireNonNull(baseAnims[model.bonusSymbol]));
        baseAnims[model.bonusSymbol].loop = true;

        // Free games symbol images
        for (int i = 0; i < symbolCount; i++) {
            // symbolSprites is not changed here, so the base images stay active until prepareRound
            // or processFreeGames swaps in these free-game images.
            freeGameImages[i] = new Sprite(this);
            freeGameImages[i].setBackground("Graphics\\Tile\\FreeGames\\" + i + ".bmp");
            // Keeps the base-game images filled in by the base init, so playFreeResultSound can restore
            // them.
            baseImages[i] = symbolSprites[i];
        }

        // Animated symbols for the free games
        for (int i = 0; i < symbolCount; i++) {
            // The free-game sheets have their own row counts, such as 84 rows for symbol 10 and 59
            // for symbol 11. Ids 5 to 9 fall to the 4 by 4 default.
            int columnCount = 7;
            int rowCount;
            switch (i) {
                case 0:
                    rowCount = 63;
                    break;
                case 1:
                    rowCount = 13;
                    break;
                case 2:
                case 3:
                    rowCount = 18;
                    break;
                case 4:
                    rowCount = 20;
                    break;
                case 10:
                    rowCount = 84;
                    break;
                case 11:
                    rowCount = 59;
                    break;
                default:
                    rowCount = 4;
                    columnCount = 4;
            }
            freeGameAnims[i] = new FrameAnimation(this);
            freeGameAnims[i].setFrameRange("Graphics\\Tile\\FreeGames\\AnimSymb\\" + i + ".bmp", rowCount, columnCount); //  file name, row count, column count loop
            freeGameAnims[i].setLayer(6); // animation speed
            freeGameAnims[i].loop = true;
            freeGameAnims[i].setEnabled(false);
            freeGameAnims[i].currentFrame = 0;
            baseAnims[i] = freeGameSprites[i];
        }
        // In the free-game set only symbol 10 gets a listener, and it reports to onFreeIntroEnd.
        freeGameAnims[10].changeListener = new ColumbusDxFreeSymbolChangeListener(this, Objects.requireNonNull(freeGameAnims[10]));
        freeGameAnims[10].loop = true;

        // With bonusIndex 1, drawCounters sums model.levels[0] and [1], so 30 and 20 give 50.
        // playTurnsSound reads entry 1 of symbolIds and payloadBuffer.
        bonusIndex = 1;
        infoPos.x = 414;
        infoPos.y = 526;
        // drawCounters draws the free-game amount at bonusPosition, which puts it on the same y
        // 526 row as the other win figures.
        setBonusPosition(infoPos);

        // Text alignment
        paysFont.spacing = 16;
        // drawCounters assumes this right alignment for paysFont and restores it after its
        // left-aligned rsIdle draw.
        paysFont.alignment = Alignment.alRight;
        freeWinFont.spacing = 16;
        freeWinFont.alignment = Alignment.alLeft;
        autoSprite.x = 700;
        autoSprite.y = 50;

        screenWidth = 4;
        screenHeight = 527;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // After the base exit handling, redraws ColumbusConfig2.mainButtons immediately.
        drawNow(ColumbusConfig2.mainButtons);
    }

    @Override
    protected void showFreeGamesIntro() {
        // After the base intro, rewinds and enables the animations currently held in
        // freeGameSprites slots 10 and 11.
        super.showFreeGamesIntro();
        freeGameSprites[10].restart();
        freeGameSprites[10].setEnabled(true);
        freeGameSprites[11].restart();
        freeGameSprites[11].setEnabled(true);
    }

    @Override
    protected void processFreeGames() {
        // Makes the same image and animation swap as prepareRound, without touching the background
        // sound.
        super.processFreeGames();
        for (int i = 0; i < symbolCount; i++) {
            symbolSprites[i] = freeGameImages[i];
            freeGameSprites[i] = freeGameAnims[i];
        }
    }

    @Override
    protected void playFreeResultSound() {
        super.playFreeResultSound();
        // Restores the base images and animations only when model.lineCount is zero or negative; a
        // positive count leaves the free-game set in place.
        if (model.lineCount <= 0) {
            for (int i = 0; i < symbolCount; i++) {
                symbolSprites[i] = baseImages[i];
                freeGameSprites[i] = baseAnims[i];
            }
        }
    }

    // Highlights the symbols of a winning line, or the scatter symbols when the line is -1
    @Override
    protected void drawWin(int i, int j, int k) {
        // i is the payline index, or -1 for a scatter win; j indexes model.lines; k indexes the
        // per-win arrays.
        if (i != -1)
            linePaysImage.draw();
        else
            scatterPaysImage.draw();
        int col = 0;
        int lineCol = 0;
        // First pass: each cell flagged 1 in reelGridNext moves its symbol's animation to that
        // cell. For example, row 1, col 3 gives (51 + 426, 114 + 130) = (477, 244).
        for (int row = 0; row < 3; row++) {
            for (col = 0; col < 5; col++) {
                if (model.reelGridNext.hands[row].cards[col] == 1) {
                    byte symbol = model.reelGrid.hands[row].cards[col];
                    freeGameSprites[symbol].offsetX = reelX + col * reelStepX;
                    freeGameSprites[symbol].offsetY = reelY + row * spinSpeed;
                    freeGameSprites[symbol].applyOffset();
                }
            }
        }

        if (i != -1) {
            lineSprites[i].draw();
        }
        // Draws this win's value from model.levels[k] at (20, 30).
        paysFont.drawNumber(20.0F, 30.0F, model.levels[k], -1, -1);
        //show the animation of the symbol
        if (i != -1) {
            for (int row = 0; row < 3; row++) {
                for (lineCol = 0; lineCol < 5; lineCol++) {
                    // A cell is on the payline when it is flagged and reelStrips[i] maps this
                    // column to this row.
                    if (model.reelGridNext.hands[row].cards[lineCol] == 1 && model.reelStrips[i].cards[lineCol] == row) {
                        int x = reelX + lineCol * reelStepX;
                        int y = reelY + row * spinSpeed;
                        byte symbol = model.reelGrid.hands[row].cards[lineCol];
                        freeGameSprites[symbol].offsetX = x;
                        freeGameSprites[symbol].offsetY = y;
                        // LeftJustify keeps the first count columns and RightJustify the last
                        // count. With count 3, left takes lineCol <= 2 (columns 0 to 2) and right
                        // takes lineCol > 1 (columns 2 to 4).
                        if (model.slots[k] == ru.brironor.main.Justification.LeftJustify && lineCol <= model.lines[j].count - 1 || model.slots[k] == ru.brironor.main.Justification.RightJustify && lineCol > 5 - model.lines[j].count - 1) {
                            freeGameSprites[symbol].applyOffset();
                            lineFrames[i].setPosition(x, y);
                        }
                        // In free games the scatter symbol is also applied and framed when it sits
                        // outside the counted columns.
                        if (model.isFreeGame && model.scatterSymbol != -1 && symbol == model.scatterSymbol) {
                            freeGameSprites[symbol].applyOffset();
                            lineFrames[i].setPosition(x, y);
                        }
                    }
                }
            }

        } else {
            for (int row = 0; row < 3; row++) {
                for (int scatterCol = 0; scatterCol < 5; scatterCol++) {
                    // Scatter wins frame every flagged cell that holds model.targetSymbol with the
                    // same lineFrames[7], so it ends at the last match in row-major order.
                    if (model.reelGridNext.hands[row].cards[scatterCol] == 1 && model.reelGrid.hands[row].cards[scatterCol] == model.targetSymbol) {
                        int x = reelX + scatterCol * reelStepX;
                        int y = reelY + row * spinSpeed;
                        byte scatter = (byte) model.targetSymbol;
                        freeGameSprites[scatter].offsetX = x;
                        freeGameSprites[scatter].offsetY = y;
                        freeGameSprites[scatter].applyOffset();
                        lineFrames[7].setPosition(x, y);
                    }
                }
            }
        }
    }

    /**
     * Draws the bet, the win figure for the current state, the free-game total and the credit. i
     * is the credit shown unless the pouring state or boolValue replaces it.
     */
    @Override
    protected void drawCounters(int i) {
        int j = 0;

        // The total bet is betPerLine * betLines, so 5 per line on 10 lines shows 50; it is hidden
        // while boolValue is set.
        if (!boolValue)
            backFont.drawNumber(772.0F, 580.0F, betPerLine * betLines, -1, -1);

        // j collects the round's win for the free-game total below: levels 0 to bonusIndex in the
        // line states, and the model's totalWin in rsShowFreeResult.
        switch (state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                for (int k = 0; k <= bonusIndex; k++) {
                    j += model.levels[k];
                }
                break;
            case rsShowFreeResult:
                j = model.totalWin;
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                paysFont.drawNumber(278.0F, 526.0F, model.totalWin, -1, -1);
                break;

            case rsIdle:
                if (doublePending) {
                    winnerPaidImage.setPosition(260.0F, 526.0F);
                    // paysFont is right-aligned everywhere else, so the left alignment is undone
                    // right after this draw.
                    paysFont.alignment = Alignment.alLeft;
                    paysFont.drawNumber(460.0F, 526.0F, lastWin, -1, -1);
                    paysFont.alignment = Alignment.alRight;
                }
                break;

            // During pouring, the remaining amount goes through paysFont in the base game, and
            // through freeWinFont 20 px further left in free games.
            case rsPouringMoney:
                if (!boolValue) {
                    if (!model.isFreeGame) {
                        paysFont.drawNumber(278.0F, 526.0F, winRemaining, -1, -1);
                    } else
                        freeWinFont.drawNumber(258.0F, 526.0F, winRemaining, -1, -1);
                }
                break;

            default:
                break;
        }

        // k is bonusPayout + j in the line and result states, totalWin while waiting, totalWin +
        // bonusPayout in the intro states, and bonusPayout otherwise. For example, bonusPayout 100
        // with j 50 gives 150.
        if (model.isFreeGame) {
            int k;
            switch (state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    k = model.bonusPayout + j;
                    break;

                case rsFreeGamesWaitStart:
                    k = model.totalWin;
                    break;

                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    k = model.totalWin + model.bonusPayout;
                    break;

                default:
                    k = model.bonusPayout;
                    break;
            }
            if (freeSpinImage != null) {
                // rsMultOnFree replaces the switch result with bonusPayout alone, and the figure
                // is skipped while the board is in bmPrizeLine mode.
                if (state == ru.brironor.main.RoundState.rsMultOnFree)
                    k = model.bonusPayout;
                if (eventLog.mode != BonusMode.bmPrizeLine) {
                    winImage.setPosition(350.0F, 526.0F);
                    freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, k, -1, -1);
                }
            } else {
                winImage.setPosition(350.0F, 526.0F);
                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, k, -1, -1);
            }
        }

        // Only rsPouringMoney changes i. For example, unit count 1000 with winRemaining 200 shows
        // 800; with boolValue set, winAmount 300 and winRemaining 200 show 100.
        switch (state) {
            case rsPouringMoney:
                // During pouring, the credit shown rises as winRemaining falls.
                if (!boolValue)
                    i = model.getUnitCount() - winRemaining;
                else
                    i = winAmount - winRemaining;
                break;

            default:
                break;
        }

        // boolValue overrides every earlier value with the model's unit count.
        if (boolValue) {
            i = model.getUnitCount();
        }

        // Credit Text
        backFont.drawNumber(118.0F, 580.0F, i, -1, -1);
    }

    @Override
    protected void drawWins() {
        // Wins are not drawn during the free-games intro or while waiting for free games to start;
        // all other states use the base drawing.
        if (state != ru.brironor.main.RoundState.rsShowFreeGamesIntro && state != ru.brironor.main.RoundState.rsFreeGamesWaitStart)
            super.drawWins();
    }

    @Override
    protected void playTurnsSound() {
        // There are three outcomes for entry bonusIndex. A combo plays the prize sound for its
        // length. No combo and no FreeGames flag plays PrizeMultLevel3. No combo with the flag
        // enables bonusNextButton instead of playing a sound.
        if (model.symbolIds[bonusIndex] != -1) {
            byte combo = model.payloadBuffer[bonusIndex];
            // bigWinSoundIds has 4 entries, so combo counts must be 2 to 5. E.g. count 5 gives index
            // 3 (PrizeMultLevel5).
            int i = model.lines[combo].count - 2;
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).play();
        }
        else if (model.symbolIds[bonusIndex] == -1 && !model.paylines.contains(ru.brironor.main.BonusFlag.FreeGames)) {
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            bonusNextButton.setEnabled(true);
        }
    }

    @Override
    protected void prepareTurns() {
        super.prepareTurns();
        // Makes the same playing check as prepareRound before starting the background loop.
        if (model.isFreeGame && !((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).playing)
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

    @Override
    protected String getTag() {
        return "ColumbusDX";
    }

    @Override
    protected int getFreeIndex() {
        return 82;
    }

    /**
     * Draws the animated symbols that belong to the current bonus state.
     */
    @Override
    protected void drawSymbols() {
        // k is the bonus symbol id, so every matching cell reuses freeGameSprites[k] whatever
        // symbol the cell holds; states with no case draw nothing.
        int k = model.bonusSymbol;
        switch (state) {
            // Cells equal to model.stage get bonusSprite when it exists, otherwise the
            // bonus-symbol animation. For example, row 0, col 4 gives (51 + 568, 114) = (619,
            // 114).
            case rsShowBonusIntro:
            case rsShowPartAdd:
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 5; col++) {
                        if (model.reelGrid.hands[row].cards[col] == model.stage) {
                            if (bonusSprite != null) {
                                bonusSprite.offsetX = reelX + col * reelStepX;
                                bonusSprite.offsetY = reelY + row * spinSpeed;
                                bonusSprite.applyOffset();
                            } else {
                                freeGameSprites[k].offsetX = reelX + col * reelStepX;
                                freeGameSprites[k].offsetY = reelY + row * spinSpeed;
                                freeGameSprites[k].applyOffset();
                            }
                        }
                    }
                }
                break;

            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 5; col++)
                        if (model.reelGrid.hands[row].cards[col] == 0 || model.reelGrid.hands[row].cards[col] == 10 || model.reelGrid.hands[row].cards[col] == 11) {
                            freeGameSprites[k].offsetX = reelX + col * reelStepX;
                            freeGameSprites[k].offsetY = reelY + row * spinSpeed;
                            freeGameSprites[k].applyOffset();
                        }

                }

                break;

            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 5; col++)
                        if (model.reelGrid.hands[row].cards[col] == model.targetReel) {
                            freeGameSprites[k].offsetX = reelX + col * reelStepX;
                            freeGameSprites[k].offsetY = reelY + row * spinSpeed;
                            freeGameSprites[k].applyOffset();
                        }

                }

                break;
        }
    }

    /**
     * Starts the background sound at every spin end, without the playing check that prepareRound
     * and prepareTurns make.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

}
