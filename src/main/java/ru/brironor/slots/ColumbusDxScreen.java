package ru.brironor.slots;

import ru.brironor.main.GameState;
import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.ColumbusConfig2;
import ru.brironor.bonus.ColumbusScreen;
import ru.brironor.bonus.DoubleUpScreen;
import ru.brironor.bonus.FreeGameScreen;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameModel3;
import ru.brironor.main.SlotGameScreen;
import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.Sprite;

import java.util.Objects;

public class ColumbusDxScreen extends SlotGameScreen {

    /**
     * Line marker end points: entries 0 to 9 sit on the left edge (x 0) and 10 to 19 on the right
     * edge (x 766). The y order differs between the sides, so entry i and entry i + 10 do not
     * share a y. initScreen reads all lineCount * 2 = 20 entries.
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
     * Indexed by symbol number 0 to symbolCount - 1 (12 symbols), so COLUMN_COUNT must be at least
     * 12.
     */
    private Sprite[] freeGameImages = new Sprite[ColumbusConfig2.COLUMN_COUNT];
    private Sprite[] baseImages = new Sprite[ColumbusConfig2.COLUMN_COUNT];
    private FrameAnimation[] freeGameAnims = new FrameAnimation[ColumbusConfig2.COLUMN_COUNT];
    private FrameAnimation[] baseAnims = new FrameAnimation[ColumbusConfig2.COLUMN_COUNT];


    @Override
    protected void onSymbolStop() {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeBackSound)).stop();
    }

    @Override
    protected void onRoundTick() {
        super.onRoundTick();
        // A pending status update takes precedence; take-or-risk is offered only with a positive
        // win, outside view-only mode and while the model is not blocked.
        if (statusDirty) {
            updateStatus();
        } else {
            if (model.totalWin > 0 && !viewOnly && !model.isBlocked()) {
                panel.show(MessageMode.bmTakeOrRisk);
            }
        }
    }

    @Override
    protected void onRoundStart() {
        super.onRoundStart();
        for (int i = 0; i < symbolCount; i++) {
            symbolImages[i] = freeGameImages[i];
            symbolSprites[i] = freeGameAnims[i];
        }
        // Checked first so the looped free-games background is not restarted when it is already
        // playing.
        if (model.freeGames && !((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeBackSound)).playing)
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeBackSound)).play();
    }

    @Override
    protected void onFrameEnd() {
        super.onFrameEnd();
    }

    /**
     * Initializes the screen, loading resources and setting up the game state.
     */
    @Override
    public void initScreen(GameClient gameClient) {
        // Filled in near the end of initScreen (414, 526) and passed to setInfoPosition.
        ru.brironor.main.ContextPoint infoPos = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));

        screenWidth = 800; // width
        screenHeight = 600; // height

        // Create game board objects
        model = new ColumbusScreen(this);
        model.gameMode = ru.brironor.main.GameMode.cgmSuit;
        model.bindClient(gameClient);
        board = new DoubleUpScreen(this, (GameModel3) model);
        panel = new FreeGameScreen(this);
        panel.model = (GameModel3) model;
        ((BaseBoard4) board).panel = panel;

        lineCount = 10; // lines count
        // lineLabelCount is fixed at 10 here; the label loop after the base init uses it together
        // with lineTops, which has exactly 10 entries.
        lineLabelCount = lineCount;

        // Positions of the line markers at both screen edges
        for (int i = 0; i < lineCount * 2; i++) {
            // Builds new points, so lineEnds do not share objects with startPoints.
            lineEnds[i] = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), startPoints[i].x, startPoints[i].y);
        }
        // Selectable line counts are 1, 3, 5, 7 and 10.
        lineChoices[0] = 1;
        lineChoices[1] = 3;
        lineChoices[2] = 5;
        lineChoices[3] = 7;
        lineChoices[4] = 10;

        // Reel layout
        symbolCount = 12;
        // Cell origin is reelsX + col * columnStep and reelsY + row * rowHeight, e.g. col 2, row 2
        // gives (51 + 284, 114 + 260) = (335, 374).
        reelsX = 51; // col 1 - left from reel starts X
        reelsY = 114; // row 1 - top from reel starts Y
        columnStep = 142;
        reelSpeed = 6;
        reelDelay = 4;
        reelSteps = 25;

        // Model, board, panel and the layout fields above are set before this call. The code after
        // it reads lineLabels, symbolImages and symbolSprites, so those must be filled by then.
        super.initScreen(gameClient);

        // Set again after the base init, so lineCount is 10 from here on.
        lineCount = 10; // lines count

        // Line label positions
        for (int i = 0; i < lineLabelCount; i++) {
            lineLabels[i].posX = 33;
            lineLabelsRight[i].posX = 33;
            lineLabels[i].posY = lineTops[i];
        }

        // Background for the free games
        background = new Sprite(this);
        background.load("Graphics\\BackFree.bmp");
        background.posX = 0;
        background.posY = 0;

        // Cell spacing
        reelWidth = 142;
        rowHeight = 130;

        // Every hold slot gets the same Hold.wav; scatter slots get ScatterAppear1 to
        // ScatterAppear5.
        for (int i = 0; i < 5; i++) {
            holdSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Hold" + ".wav", this);
            scatterSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        ColumbusConfig2.creditSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Credit" + ".wav", this);

        //loads multiplier winnings sounds
        for (int i = 0; i < 4; i++) {
            // Index 0 to 3 holds PrizeMultLevel2 to PrizeMultLevel5, which matches combo count - 2
            // in playLineSound.
            prizeSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSounds[i])).listener = new ColumbusDxSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
        }
        // All five slots share the first win sound
        for (int i = 0; i < 5; i++) {
            winSounds[i] = winSounds[0];
        }
        goDoubleSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\GoDouble" + ".wav", this);

        postShowLineSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine" + ".wav", this);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(postShowLineSound)).looping = true;

        startAutoSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartAuto" + ".wav", this);
        stopAutoSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopAuto" + ".wav", this);
        moneySound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Money" + ".wav", this);
        startFreeSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartFree" + ".wav", this);
        stopFreeSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopFree" + ".wav", this);
        // Freespin background sound effect
        freeBackSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\FreeBack" + ".wav", this);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeBackSound)).looping = true;

        creditClickSound = ColumbusConfig2.creditSound;

        holdSound = holdSounds[0];

        ((BaseBoard4) board).moneySound = moneySound;

        // Animated symbols for the base game
        for (int i = 0; i < symbolCount; i++) {
            // Symbols 0, 10 and 11 use 41 x 7 frames, 1 to 4 have their own row counts, and the
            // rest use 4 x 4.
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
            symbolSprites[i] = new FrameAnimation(this);
            symbolSprites[i].setBackground("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", rowCount, columnCount); //  file name, row count, column count loop
            symbolSprites[i].setSpeed(6); // animation speed
            symbolSprites[i].active = true;
            symbolSprites[i].setRunning(false);
            symbolSprites[i].frameIndex = 0;
            // baseAnims holds the same sprite objects as symbolSprites at this point.
            baseAnims[i] = symbolSprites[i];
        }
        // Listeners for the bonus symbol animations
        symbolSprites[model.bonusSymbol].listener = new ColumbusDxSymbolChangeListener(this, Objects.requireNonNull(symbolSprites[model.bonusSymbol]));
        symbolSprites[model.bonusSymbol].active = true;
        // Because baseAnims and symbolSprites share this object, this listener replaces the one
        // assigned just above.
        baseAnims[model.bonusSymbol].changeListener = new ColumbusDxBaseSymbolChangeListener(this, Objects.requireNonNull(baseAnims[model.bonusSymbol]));
        baseAnims[model.bonusSymbol].active = true;

        // Free games symbol images
        for (int i = 0; i < symbolCount; i++) {
            freeGameImages[i] = new Sprite(this);
            freeGameImages[i].setBackground("Graphics\\Tile\\FreeGames\\" + i + ".bmp");
            // Keeps the base-game images filled in by the base init, so onFreeGamesEnd can restore
            // them.
            baseImages[i] = symbolImages[i];
        }

        // Animated symbols for the free games
        for (int i = 0; i < symbolCount; i++) {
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
            freeGameAnims[i].active = true;
            freeGameAnims[i].setEnabled(false);
            freeGameAnims[i].currentFrame = 0;
            baseAnims[i] = symbolSprites[i];
        }
        // Only free-games symbol 10 gets an end listener.
        freeGameAnims[10].changeListener = new ColumbusDxFreeSymbolChangeListener(this, Objects.requireNonNull(freeGameAnims[10]));
        freeGameAnims[10].active = true;

        hudStyle = 1;
        infoPos.x = 414;
        infoPos.y = 526;
        setInfoPosition(infoPos);

        // Text alignment
        winText.charWidth = 16;
        winText.align = Alignment.alRight;
        freeWinText.charWidth = 16;
        freeWinText.align = Alignment.alLeft;
        titleSprite.posX = 700;
        titleSprite.posY = 50;

        infoLineGap = 4;
        infoLineY = 527;
    }

    @Override
    protected void onStop() {
        super.onStop();
        selectMode(ColumbusConfig2.defaultMode);
    }

    @Override
    protected void onFreeGamesOn() {
        super.onFreeGamesOn();
        symbolSprites[10].restart();
        symbolSprites[10].setRunning(true);
        symbolSprites[11].restart();
        symbolSprites[11].setRunning(true);
    }

    @Override
    protected void onFreeGamesStart() {
        super.onFreeGamesStart();
        for (int i = 0; i < symbolCount; i++) {
            symbolImages[i] = freeGameImages[i];
            symbolSprites[i] = freeGameAnims[i];
        }
    }

    @Override
    protected void onFreeGamesEnd() {
        super.onFreeGamesEnd();
        // Base symbols come back only when no free games remain, so a retrigger keeps the
        // free-games set.
        if (model.freeGamesLeft <= 0) {
            for (int i = 0; i < symbolCount; i++) {
                symbolImages[i] = baseImages[i];
                symbolSprites[i] = baseAnims[i];
            }
        }
    }

    // Highlights the symbols of a winning line, or the scatter symbols when the line is -1
    @Override
    protected void drawWinningLines(int i, int j, int k) {
        // i is the payline index, or -1 for a scatter win; j indexes model.combos; k indexes the
        // per-win arrays.
        if (i != -1)
            lineGlow.show();
        else
            scatterGlow.show();
        int col = 0;
        int lineCol = 0;
        for (int row = 0; row < 3; row++) {
            for (col = 0; col < 5; col++) {
                if (model.winMask.rows[row].cells[col] == 1) {
                    byte symbol = model.screenSymbols.rows[row].cells[col];
                    symbolSprites[symbol].x = reelsX + col * columnStep;
                    symbolSprites[symbol].y = reelsY + row * rowHeight;
                    symbolSprites[symbol].draw();
                }
            }
        }

        if (i != -1) {
            lineLabels[i].draw();
        }
        winText.drawNumber(20.0F, 30.0F, model.lineWins[k], -1, -1);
        //show the animation of the symbol
        if (i != -1) {
            for (int row = 0; row < 3; row++) {
                for (lineCol = 0; lineCol < 5; lineCol++) {
                    // Only win-mask cells that lie on payline i are animated here.
                    if (model.winMask.rows[row].cells[lineCol] == 1 && model.paylines[i].positions[lineCol] == row) {
                        int x = reelsX + lineCol * columnStep;
                        int y = reelsY + row * rowHeight;
                        byte symbol = model.screenSymbols.rows[row].cells[lineCol];
                        symbolSprites[symbol].x = x;
                        symbolSprites[symbol].y = y;
                        // Left-justified wins cover columns 0 to count - 1; right-justified wins
                        // cover columns above 4 - count. E.g. count 3 gives columns 0 to 2 from
                        // the left, or columns 2 to 4 from the right.
                        if (model.winDirections[k] == ru.brironor.main.Justification.LeftJustify && lineCol <= model.combos[j].count - 1 || model.winDirections[k] == ru.brironor.main.Justification.RightJustify && lineCol > 5 - model.combos[j].count - 1) {
                            symbolSprites[symbol].draw();
                            lineFrames[i].drawAt(x, y);
                        }
                        // During free games the free-game symbol on the line is drawn whatever the
                        // direction. A value of -1 means there is none.
                        if (model.freeGames && model.freeGameSymbol != -1 && symbol == model.freeGameSymbol) {
                            symbolSprites[symbol].draw();
                            lineFrames[i].drawAt(x, y);
                        }
                    }
                }
            }

        } else {
            for (int row = 0; row < 3; row++) {
                for (int scatterCol = 0; scatterCol < 5; scatterCol++) {
                    if (model.winMask.rows[row].cells[scatterCol] == 1 && model.screenSymbols.rows[row].cells[scatterCol] == model.scatterSymbol) {
                        int x = reelsX + scatterCol * columnStep;
                        int y = reelsY + row * rowHeight;
                        byte scatter = (byte) model.scatterSymbol;
                        symbolSprites[scatter].x = x;
                        symbolSprites[scatter].y = y;
                        symbolSprites[scatter].draw();
                        // Scatter wins always use frame 7.
                        lineFrames[7].drawAt(x, y);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHud(int i) {
        int j = 0;

        if (!viewOnly)
            bottomText.drawNumber(772.0F, 580.0F, betPerLine * activeLines, -1, -1);

        switch (state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                // Adds the wins of every line shown so far, including the current one.
                for (int k = 0; k <= currentLine; k++) {
                    j += model.lineWins[k];
                }
                break;
            case rsShowFreeResult:
                j = model.totalWin;
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                winText.drawNumber(278.0F, 526.0F, model.totalWin, -1, -1);
                break;

            case rsIdle:
                if (showLastWin) {
                    lastWinLabel.draw(260.0F, 526.0F);
                    // winText is right-aligned everywhere else, so the left alignment is undone
                    // right after this draw.
                    winText.align = Alignment.alLeft;
                    winText.drawNumber(460.0F, 526.0F, lastWin, -1, -1);
                    winText.align = Alignment.alRight;
                }
                break;

            case rsPouringMoney:
                if (!viewOnly) {
                    if (!model.freeGames) {
                        winText.drawNumber(278.0F, 526.0F, pourRemaining, -1, -1);
                    } else
                        freeWinText.drawNumber(258.0F, 526.0F, pourRemaining, -1, -1);
                }
                break;

            default:
                break;
        }

        if (model.freeGames) {
            int k;
            switch (state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    // The free-games total counts the lines shown so far this round.
                    k = model.freeGamesWin + j;
                    break;

                case rsFreeGamesWaitStart:
                    k = model.totalWin;
                    break;

                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    k = model.totalWin + model.freeGamesWin;
                    break;

                default:
                    k = model.freeGamesWin;
                    break;
            }
            if (background != null) {
                if (state == ru.brironor.main.RoundState.rsMultOnFree)
                    k = model.freeGamesWin;
                // When a background is set, the free-win label is hidden while the panel shows a
                // prize line.
                if (panel.mode != MessageMode.bmPrizeLine) {
                    freeWinLabel.draw(350.0F, 526.0F);
                    freeWinText.drawNumber(freeWinPos.x, freeWinPos.y, k, -1, -1);
                }
            } else {
                freeWinLabel.draw(350.0F, 526.0F);
                freeWinText.drawNumber(freeWinPos.x, freeWinPos.y, k, -1, -1);
            }
        }

        switch (state) {
            case rsPouringMoney:
                // During pouring, the credit shown rises as pourRemaining falls.
                if (!viewOnly)
                    i = model.getCredit() - pourRemaining;
                else
                    i = savedCredit - pourRemaining;
                break;

            default:
                break;
        }

        // In view-only mode the model credit is always shown.
        if (viewOnly) {
            i = model.getCredit();
        }

        // Credit Text
        bottomText.drawNumber(118.0F, 580.0F, i, -1, -1);
    }

    @Override
    protected void onIdle() {
        // Idle handling is skipped during the free-games intro and while waiting for it to start.
        if (state != ru.brironor.main.RoundState.rsShowFreeGamesIntro && state != ru.brironor.main.RoundState.rsFreeGamesWaitStart)
            super.onIdle();
    }

    @Override
    protected void playLineSound() {
        if (model.lineTypes[currentLine] != -1) {
            byte combo = model.lineCombos[currentLine];
            // prizeSounds has 4 entries, so combo counts must be 2 to 5. E.g. count 5 gives index
            // 3 (PrizeMultLevel5).
            int i = model.combos[combo].count - 2;
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSounds[i])).play();
        }
        else if (model.lineTypes[currentLine] == -1 && !model.awards.has(ru.brironor.main.Award.FreeGames)) {
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSounds[1])).play();
        } else {
            lineDone.set(true);
        }
    }

    @Override
    protected void onBonusStart() {
        super.onBonusStart();
        if (model.freeGames && !((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeBackSound)).playing)
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeBackSound)).play();
    }

    @Override
    protected String getGameName() {
        return "ColumbusDX";
    }

    @Override
    protected int getGameId() {
        return 82;
    }

    /**
     * Draws the animated symbols that belong to the current bonus state.
     */
    @Override
    protected void drawSymbolsOnReels() {
        // Every matching cell is drawn with the bonus symbol sprite, not the symbol that lands in
        // the cell.
        int k = model.bonusSymbol;
        switch (state) {
            case rsShowBonusIntro:
            case rsShowPartAdd:
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 5; col++) {
                        if (model.screenSymbols.rows[row].cells[col] == model.introSymbol) {
                            if (bonusIntroSprite != null) {
                                bonusIntroSprite.drawX = reelsX + col * columnStep;
                                bonusIntroSprite.drawY = reelsY + row * rowHeight;
                                bonusIntroSprite.draw();
                            } else {
                                symbolSprites[k].x = reelsX + col * columnStep;
                                symbolSprites[k].y = reelsY + row * rowHeight;
                                symbolSprites[k].draw();
                            }
                        }
                    }
                }
                break;

            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 5; col++)
                        if (model.screenSymbols.rows[row].cells[col] == 0 || model.screenSymbols.rows[row].cells[col] == 10 || model.screenSymbols.rows[row].cells[col] == 11) {
                            symbolSprites[k].x = reelsX + col * columnStep;
                            symbolSprites[k].y = reelsY + row * rowHeight;
                            symbolSprites[k].draw();
                        }

                }

                break;

            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 5; col++)
                        if (model.screenSymbols.rows[row].cells[col] == model.multiplySymbol) {
                            symbolSprites[k].x = reelsX + col * columnStep;
                            symbolSprites[k].y = reelsY + row * rowHeight;
                            symbolSprites[k].draw();
                        }

                }

                break;
        }
    }

    @Override
    protected void onBonusEnd() {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeBackSound)).play();
    }

}
