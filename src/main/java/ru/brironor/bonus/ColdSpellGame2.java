package ru.brironor.bonus;

import ru.brironor.main.GameFeature;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.Point;
import ru.brironor.main.ReelState;

/**
 * Five-reel, three-row slot screen with 13 symbols. It keeps a normal and a free-game tile set and
 * swaps them around morph animations when free games start and end.
 */
public class ColdSpellGame2 extends SlotGameScreen {
    /**
     * All per-symbol arrays have 13 entries indexed by symbol id, matching symbolCount set in
     * initScreen.
     */
    private Sprite[] normalTileImages = new Sprite[13];
    private Sprite[] freeTileImages = new Sprite[13];
    private FrameAnimation[] normalTileAnims = new FrameAnimation[13];
    private FrameAnimation[] freeTileAnims = new FrameAnimation[13];
    private FrameAnimation[] morphAnims = new FrameAnimation[13];
    private FrameAnimation[] morphBackAnims = new FrameAnimation[13];
    private ContextPoint[] cellPositions;
    private final int[] prizeLabelY;

    public ColdSpellGame2() {
        // The first ten points sit at x 0 and the next ten at x 766. initScreen copies lineCount ×
        // 2 = 20 of them into lineMarkers, so this array must not be shorter.
        this.cellPositions = new ContextPoint[]{new ContextPoint(GameState.loaderState, 0, 269), new ContextPoint(GameState.loaderState, 0, 149), new ContextPoint(GameState.loaderState, 0, 429), new ContextPoint(GameState.loaderState, 0, 111), new ContextPoint(GameState.loaderState, 0, 469), new ContextPoint(GameState.loaderState, 0, 229), new ContextPoint(GameState.loaderState, 0, 307), new ContextPoint(GameState.loaderState, 0, 389), new ContextPoint(GameState.loaderState, 0, 189), new ContextPoint(GameState.loaderState, 0, 349), new ContextPoint(GameState.loaderState, 766, 269), new ContextPoint(GameState.loaderState, 766, 149), new ContextPoint(GameState.loaderState, 766, 429), new ContextPoint(GameState.loaderState, 766, 111), new ContextPoint(GameState.loaderState, 766, 469), new ContextPoint(GameState.loaderState, 766, 307), new ContextPoint(GameState.loaderState, 766, 349), new ContextPoint(GameState.loaderState, 766, 189), new ContextPoint(GameState.loaderState, 766, 389), new ContextPoint(GameState.loaderState, 766, 229)};
        // One y per line label, indexed up to lineLabelCount (10).
        this.prizeLabelY = new int[]{268, 149, 429, 124, 164, 228, 181, 192, 189, 167};
    }

    /**
     * For every visible cell, places its symbol's playing morph animation over the cell, or else
     * its playing morph-back animation. Morph wins when both play. Symbol ids must be 0..12.
     */
    private void drawLineNumbers() {
        for(int i = 0; i < 3; ++i) {
            for(int j = 0; j < 5; ++j) {
                int symbol = this.model.symbols.rows[i].cells[j];
                if (this.morphAnims[symbol].isEnabled()) {
                    this.morphAnims[symbol].offsetX = this.cellPosition(j, i).x;
                    this.morphAnims[symbol].offsetY = this.cellPosition(j, i).y;
                    this.morphAnims[symbol].applyOffset();
                } else if (this.morphBackAnims[symbol].isEnabled()) {
                    this.morphBackAnims[symbol].offsetX = this.cellPosition(j, i).x;
                    this.morphBackAnims[symbol].offsetY = this.cellPosition(j, i).y;
                    this.morphBackAnims[symbol].applyOffset();
                }
            }
        }

    }

    /**
     * Pixel origin of a reel cell: column 2, row 1 gives x 51 + 284 = 335 and y 113 + 130 = 243.
     */
    private ContextPoint cellPosition(int col, int row) {
        return new ContextPoint(GameState.loaderState, this.reelsX + this.columnWidth * col, this.reelsY + this.rowHeight * row);
    }

    // swaps the tile images and animations between the normal and the free-game set
    private void switchTileSet(boolean toFree) {
        int i;
        // Only the outgoing set's animations are disabled; this method never enables the incoming
        // ones. Both loops need initScreen to have filled the arrays.
        if (toFree) {
            for(i = 0; i < this.symbolCount; ++i) {
                this.tileImages[i] = this.freeTileImages[i];
                this.normalTileAnims[i].setEnabled(false);
                this.tileAnims[i] = this.freeTileAnims[i];
            }
        } else {
            for(i = 0; i < this.symbolCount; ++i) {
                this.tileImages[i] = this.normalTileImages[i];
                this.freeTileAnims[i].setEnabled(false);
                this.tileAnims[i] = this.normalTileAnims[i];
            }
        }

    }

    /**
     * true restarts every symbol's morph and false every morph-back, each from its start. Only
     * symbol 0's animation carries a stop listener, so each pass reports completion once.
     */
    private void setMorphAnimations(boolean toFill) {
        int i;
        if (toFill) {
            for(i = 0; i < this.symbolCount; ++i) {
                this.morphAnims[i].restart();
                this.morphAnims[i].setEnabled(true);
            }
        } else {
            for(i = 0; i < this.symbolCount; ++i) {
                this.morphBackAnims[i].restart();
                this.morphBackAnims[i].setEnabled(true);
            }
        }

    }

    /**
     * Called when symbol 0's morph stops, so the free tile set appears only after the morph has
     * played.
     */
    final void onSoundQueueDone(Object sender) {
        this.switchTileSet(true);
    }

    final void onNextFreeGame(Object sender) {
        this.switchTileSet(false);
    }

    /**
     * Stops the looping free-games background sound started by onSpinEnd.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.freeBackSound)).stop();
    }

    @Override
    protected void checkRoundEnd() {
        // Zero or fewer free games left starts the morph back before the base class finishes the
        // round.
        if (this.model.freeGamesLeft <= 0) {
            this.setMorphAnimations(false);
        }

        super.checkRoundEnd();
    }

    @Override
    protected void prepareRound() {
        // Runs after the base preparation: installs the free tile set, then starts the looping
        // background sound.
        super.prepareRound();
        this.switchTileSet(true);
        this.onSpinEnd();
    }

    @Override
    protected void refresh() {
        super.refresh();
    }

    /**
     * Redraws the whole frame. The free background is used only while free games are active and it
     * exists; otherwise the normal one is used. highlight is passed on to the double view when
     * doubling is active.
     */
    @Override
    protected void setLineHighlight(int lineIndex, boolean highlight) {
        this.updateReels();
        if (this.model.freeGamesActive && this.freeBackground != null) {
            this.freeBackground.draw();
        } else {
            this.background.draw();
        }

        this.onPrepareSpin();
        if (this.autoPlay) {
            this.autoIndicator.draw();
        }

        this.drawSymbols();
        this.drawHud(lineIndex);
        this.drawOverlays();
        this.onSetup();
        this.messagePanel.updateView();
        if (this.doubleActive) {
            ((GameTableBase) this.doubleView).render(highlight);
        }

    }

    /**
     * Fields set before super.initScreen are in place while it runs. Line labels, row height,
     * sounds and tiles are set after it.
     */
    @Override
    public void initScreen(GameClient gc) {
        // One pair per symbol id, passed to setFrameRange. Both tables need 13 rows to match
        // symbolCount.
        byte[][] offsets = new byte[][]{{2, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}};
        byte[][] bonusOffsets = new byte[][]{{48, 8}, {51, 17}, {57, 19}, {40, 10}, {37, 19}, {24, 6}, {14, 7}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}};
        ContextPoint pos = new ContextPoint(GameState.loaderState);
        this.screenWidth = 800;
        this.screenHeight = 600;
        this.model = new ColumbusFreeGamesPanel(this);
        this.model.init(gc);
        this.doubleView = new DoubleView(this, (GameModel3) this.model);
        this.messagePanel = new FreeGameView(this);
        this.messagePanel.model = (GameModel3) this.model;
        ((BaseGameScreen) this.doubleView).messagePanel = this.messagePanel;
        this.lineCount = 10;
        this.lineLabelCount = this.lineCount;

        int i;
        for(i = 0; i < this.lineCount * 2; ++i) {
            this.lineMarkers[i] = new ContextPoint(GameState.loaderState, this.cellPositions[i].x, this.cellPositions[i].y);
        }

        // Selectable line counts. The largest equals lineCount.
        this.lineChoices[0] = 1;
        this.lineChoices[1] = 3;
        this.lineChoices[2] = 5;
        this.lineChoices[3] = 7;
        this.lineChoices[4] = 10;
        this.symbolCount = 13;
        this.reelsX = 51;
        this.reelsY = 113;
        this.columnWidth = 142;
        this.spinSpeed = 6;
        this.spinSteps = 4;
        this.spinDelay = 25;
        super.initScreen(gc);

        // Labels sit at x 33 with y from prizeLabelY. Lit labels get only the x here.
        for(i = 0; i < this.lineLabelCount; ++i) {
            this.lineLabels[i].x = 33.0F;
            this.lineLabelsLit[i].x = 33.0F;
            this.lineLabels[i].y = this.prizeLabelY[i];
        }

        // Set after super.initScreen returns. Cell y uses 130 per row, e.g. row 2 at 113 + 260 =
        // 373.
        this.tileHeight = 130;
        this.rowHeight = 130;

        // All five hold sounds load the same file. Scatter sounds are ScatterAppear1 to
        // ScatterAppear5.
        for(i = 0; i < 5; ++i) {
            this.holdSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            this.scatterSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        SoundIds.credit = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // Levels 2 to 5 map to indexes 0 to 3, which playTurnsSound reaches as combo count − 2.
        // Each level's end advances to the next line.
        for(i = 0; i < 4; ++i) {
            this.prizeSounds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSounds[i])).listener = new PrizeLevelCallback(this, SoundEffect.instance);
        }

        // Every reel reuses reel 0's sound.
        for(i = 0; i < 5; ++i) {
            this.reelSounds[i] = this.reelSounds[0];
        }

        this.goDoubleSound = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        this.advanceLineSound = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.advanceLineSound)).looping = true;
        this.startAutoSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.stopAutoSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.startFreeSound = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.stopFreeSound = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.freeBackSound = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.freeBackSound)).looping = true;
        this.creditSound = SoundIds.credit;
        this.holdSound = this.holdSounds[0];
        ((BaseGameScreen) this.doubleView).moneySound = this.moneySound;

        // Normal images are the ones already in tileImages, so this loop must run after
        // super.initScreen.
        for(i = 0; i < this.symbolCount; ++i) {
            this.normalTileImages[i] = this.tileImages[i];
            this.freeTileImages[i] = new Sprite(this);
            this.freeTileImages[i].setBackground("Graphics\\Tile\\Free\\" + i + ".bmp");
            // tileAnims gets new normal animations, and normalTileAnims aliases the same objects.
            this.tileAnims[i] = new FrameAnimation(this);
            this.tileAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", offsets[i][0], offsets[i][1]);
            this.tileAnims[i].setLayer(10);
            this.tileAnims[i].loop = true;
            this.tileAnims[i].setEnabled(false);
            this.tileAnims[i].frameIndex = 0;
            this.normalTileAnims[i] = this.tileAnims[i];
            this.freeTileAnims[i] = new FrameAnimation(this);
            this.freeTileAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\Free\\" + i + ".bmp", bonusOffsets[i][0], bonusOffsets[i][1]);
            // Free animations of symbols 0 to 6 go on layer 5 and the rest on layer 10.
            if (i < 7) {
                this.freeTileAnims[i].setLayer(5);
            } else {
                this.freeTileAnims[i].setLayer(10);
            }

            this.freeTileAnims[i].loop = true;
            this.freeTileAnims[i].setEnabled(false);
            this.freeTileAnims[i].currentFrame = 0;
            this.morphAnims[i] = new FrameAnimation(this);
            this.morphAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\Morph\\" + i + ".bmp", 9, 0);
            this.morphAnims[i].setLayer(6);
            this.morphAnims[i].loop = false;
            // Morphs all use the same frame-range arguments and restart together, so only symbol
            // 0's stop is listened to.
            if (i == 0) {
                this.morphAnims[i].stopListener = new MorphStartCallback(this, this.morphAnims[i]);
            }

            this.morphBackAnims[i] = new FrameAnimation(this);
            this.morphBackAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\MorphBack\\" + i + ".bmp", 9, 0);
            this.morphBackAnims[i].setLayer(6);
            this.morphBackAnims[i].loop = false;
            // Likewise, only symbol 0's morph-back reports its stop.
            if (i == 0) {
                this.morphBackAnims[i].stopListener = new BonusEventListener(this, this.morphBackAnims[i]);
            }
        }

        // Must follow the loop, which replaced tileAnims. showFreeGamesIntro later replaces this
        // listener.
        this.tileAnims[this.model.freeSymbol].changeListener = new ReelStopListener(this, this.tileAnims[this.model.freeSymbol]);
        this.tileAnims[this.model.freeSymbol].loop = true;
        this.reelTimer.interval = 180;
        this.startDelay = 1;
        this.freeBackground = new Sprite(this.gameContext);
        this.freeBackground.setBackground("Graphics\\BackFree.bmp");
        this.freeBackground.x = 0.0F;
        this.freeBackground.y = 0.0F;
        pos.x = 309;
        pos.y = 41;
        this.setBonusPosition(pos);
        this.winFont.spacing = 18;
        this.pourFont.spacing = 17;
        this.creditFont.spacing = 15;
        this.reelTimer.interval = 150;
        this.autoIndicator.x = 650.0F;
        this.autoIndicator.y = 524.0F;
        this.hintOffset = 4;
        this.hintY = 527;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        this.playSound(SoundIds.slotExit);
    }

    @Override
    protected void showFreeGamesIntro() {
        // Both animations of the free symbol drop to layer 3 and get new change listeners.
        this.normalTileAnims[this.model.freeSymbol].setLayer(3);
        this.normalTileAnims[this.model.freeSymbol].changeListener = new ReelStartListener(this, this.normalTileAnims[this.model.freeSymbol]);
        this.normalTileAnims[this.model.freeSymbol].loop = true;
        this.freeTileAnims[this.model.freeSymbol].setLayer(3);
        this.freeTileAnims[this.model.freeSymbol].changeListener = new ReelMoveListener(this, this.normalTileAnims[this.model.freeSymbol]);
        this.freeTileAnims[this.model.freeSymbol].loop = true;
        // A trigger while free games are already active does not morph again.
        if (!this.model.freeGamesActive) {
            this.setMorphAnimations(true);
        }

        super.showFreeGamesIntro();
    }

    /**
     * prizeLineIndex −1 means a scatter win. First every win-mask cell gets its animation placed.
     * Then only cells on the line's path within the combo's justified span are highlighted.
     */
    @Override
    protected void drawWinningLines(int prizeLineIndex, int winningLineIndex, int prizeIndex) {
        int j;
        if (prizeLineIndex != -1) {
            this.lineWinFrame.draw();
        } else {
            this.scatterWinFrame.draw();
        }

        int i;
        byte symbol;
        for(i = 0; i < 3; ++i) {
            for(j = 0; j < 5; ++j) {
                if (this.model.winMask.rows[i].cells[j] == 1) {
                    symbol = this.model.symbols.rows[i].cells[j];
                    this.tileAnims[symbol].offsetX = this.reelsX + this.columnWidth * j;
                    this.tileAnims[symbol].offsetY = this.reelsY + this.rowHeight * i + 1;
                    this.tileAnims[symbol].applyOffset();
                }
            }
        }

        if (prizeLineIndex != -1) {
            this.lineLabels[prizeLineIndex].draw();
        }

        this.winFont.drawNumber(20.0F, 30.0F, this.model.linePrizes[prizeIndex], -1, -1);
        int x;
        int y;
        if (prizeLineIndex != -1) {
            for(i = 0; i < 3; ++i) {
                for(j = 0; j < 5; ++j) {
                    if (this.model.winMask.rows[i].cells[j] == 1 && this.model.lines[prizeLineIndex].positions[j] == i) {
                        x = this.reelsX + this.columnWidth * j;
                        y = this.reelsY + this.rowHeight * i + 1;
                        symbol = this.model.symbols.rows[i].cells[j];
                        this.tileAnims[symbol].offsetX = x;
                        this.tileAnims[symbol].offsetY = y;
                        // Left-justified count 3 covers columns 0 to 2. Right-justified count 3
                        // needs j > 1, covering columns 2 to 4.
                        if (this.model.justifications[prizeIndex] == Justification.LeftJustify && j <= this.model.combos[winningLineIndex].count - 1 || this.model.justifications[prizeIndex] == Justification.RightJustify && j > 5 - this.model.combos[winningLineIndex].count - 1) {
                            this.tileAnims[symbol].applyOffset();
                            this.lineHighlights[prizeLineIndex].mark(x, y);
                        }

                        // During free games the bonus symbol is highlighted on the line even
                        // outside the justified span.
                        if (this.model.freeGamesActive && this.model.bonusSymbol != -1 && symbol == this.model.bonusSymbol) {
                            this.tileAnims[symbol].applyOffset();
                            this.lineHighlights[prizeLineIndex].mark(x, y);
                        }
                    }
                }
            }
        } else {
            for(i = 0; i < 3; ++i) {
                for(j = 0; j < 5; ++j) {
                    if (this.model.winMask.rows[i].cells[j] == 1 && this.model.symbols.rows[i].cells[j] == this.model.scatterSymbol) {
                        x = this.reelsX + this.columnWidth * j;
                        y = this.reelsY + this.rowHeight * i + 1;
                        int scatter = this.model.scatterSymbol;
                        this.tileAnims[scatter].offsetX = x;
                        this.tileAnims[scatter].offsetY = y;
                        this.tileAnims[scatter].applyOffset();
                        // Scatter cells are always marked through highlight 7.
                        this.lineHighlights[7].mark(x, y);
                    }
                }
            }
        }

    }

    /**
     * The prize argument is reused as the credit figure drawn at the bottom left. The total bet is
     * selectedLines × betPerLine, e.g. 5 × 2 = 10.
     */
    @Override
    protected void drawHud(int prize) {
        int total;
        if (!this.showCreditOnly) {
            this.creditFont.drawNumber(772.0F, 578.0F, this.selectedLines * this.betPerLine, -1, -1);
        }

        switch (this.reelState) {
            case rsShowLines:
            case rsFreeGamesIdle:
                total = 0;

                // Sums prizes up to and including the shown line: prizes 20, 40, 10 with shownLine
                // 1 give 60.
                for(int i = 0; i <= this.shownLine; ++i) {
                    total += this.model.linePrizes[i];
                }

                if (!this.model.freeGamesActive) {
                    this.winBack.setPosition(209.0F, 503.0F);
                    this.winFont.alignment = Alignment.alRight;
                    this.winFont.drawNumber(380.0F, 523.0F, total, -1, -1);
                }
                break;
            case rsShowFreeResult:
                // Not drawn here; it feeds the free-games total below.
                total = this.model.totalWin;
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                this.winBack.setPosition(209.0F, 503.0F);
                this.winFont.alignment = Alignment.alRight;
                this.winFont.drawNumber(380.0F, 523.0F, this.model.totalWin, -1, -1);
                total = 0;
                break;
            case rsPouringMoney:
                if (!this.showCreditOnly) {
                    if (!this.model.freeGamesActive) {
                        this.winBack.setPosition(209.0F, 503.0F);
                        this.winFont.alignment = Alignment.alRight;
                        this.winFont.drawNumber(380.0F, 523.0F, this.pouredAmount, -1, -1);
                    } else {
                        this.pourFont.drawNumber(this.pourPos.x, this.pourPos.y, this.pouredAmount, -1, -1);
                    }
                }
                total = 0;
                break;
            case rsIdle:
                if (this.hasLastWin) {
                    this.lastWinBack.setPosition(209.0F, 503.0F);
                    this.winFont.alignment = Alignment.alLeft;
                    this.winFont.drawNumber(460.0F, 523.0F, this.lastWin, -1, -1);
                }
                total = 0;
                break;
            default:
                total = 0;
                break;
        }

        // During free games the win box shows a running free-game figure instead, e.g. shown lines
        // 60 plus freeGamesWin 200 gives 260.
        if (this.model.freeGamesActive) {
            int total2 = 0;
            switch (this.reelState) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    total2 = total + this.model.freeGamesWin;
                    break;
                case rsFreeGamesWaitStart:
                    total2 = this.model.totalWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    total2 = this.model.freeGamesWin + this.model.totalWin;
                    break;
                default:
                    total2 = this.model.freeGamesWin;
            }

            this.winFont.alignment = Alignment.alRight;
            this.winFont.drawNumber(380.0F, 523.0F, total2, -1, -1);
        }

        // Outside pouring, the prize argument passes straight through.
        switch (this.reelState) {
            case rsPouringMoney:
                if (!this.showCreditOnly) {
                    prize = this.model.getCredit() - this.pouredAmount;
                } else {
                    prize = this.targetCredit - this.pouredAmount;
                }
        }

        int bet = prize;
        // Credit-only mode always shows the model's credit, whatever was computed above.
        if (this.showCreditOnly) {
            bet = this.model.getCredit();
        }

        this.creditFont.drawNumber(118.0F, 578.0F, bet, -1, -1);
    }

    /**
     * Line-show states draw the currently shown prize. Idle-like states redraw the last prize
     * unless hideWin is set, and rsIdle also draws the selected lines.
     */
    @Override
    protected void onSetup() {
        int j;
        int i;
        switch (this.reelState) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                this.drawWinningLines(this.model.prizeLines[this.shownLine], this.model.prizeCombos[this.shownLine], this.shownLine);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                if (!this.hideWin) {
                    j = this.model.prizeLines[this.lastPrize];
                    i = this.model.prizeCombos[this.lastPrize];
                    this.drawWinningLines(j, i, this.lastPrize);
                }

                if (this.reelState == ReelState.rsIdle) {
                    for(j = 0; j < this.selectedLines; ++j) {
                        if (this.showSelectedLines) {
                            this.drawLine(j);
                        }
                    }
                }
            default:
        }

    }

    @Override
    protected void playTurnsSound() {
        int index;
        // A line win plays the sound for its combo length, e.g. count 4 plays prizeSounds[2].
        // Counts outside 2 to 5 fall outside the array.
        if (this.model.prizeLines[this.shownLine] != -1) {
            int symbol = this.model.prizeCombos[this.shownLine];
            index = this.model.combos[symbol].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSounds[index])).play();
        } else if (this.model.prizeLines[this.shownLine] == -1 && !this.model.features.has(GameFeature.FreeGames)) {
            index = 1;
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSounds[index])).play();
        } else {
            // With no sound to wait for, the next line is triggered directly.
            this.nextLineTrigger.set(true);
        }

    }

    @Override
    protected String getTag() {
        return "ColdSpell";
    }

    @Override
    protected int getFreeIndex() {
        return 91;
    }

    @Override
    protected void drawSymbols() {
        // Only during the free-games intro is the free symbol's animation placed over each cell
        // that shows it.
        int iFreeSymbol = this.model.freeSymbol;
        switch (this.reelState) {
            case rsShowFreeGamesIntro:
                for(int i = 0; i < 3; ++i) {
                    for(int j = 0; j < 5; ++j) {
                        if (this.model.symbols.rows[i].cells[j] == iFreeSymbol) {
                            this.tileAnims[iFreeSymbol].offsetX = this.reelsX + this.columnWidth * j;
                            this.tileAnims[iFreeSymbol].offsetY = this.reelsY + this.rowHeight * i + 1;
                            this.tileAnims[iFreeSymbol].applyOffset();
                        }
                    }
                }
            default:
        }
    }

    @Override
    public void updateReels() {
        // Morph animations are placed after the base reels update.
        super.updateReels();
        this.drawLineNumbers();
    }

    /**
     * The background sound is set to loop in initScreen, and onReset stops it.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.freeBackSound)).play();
    }
}
