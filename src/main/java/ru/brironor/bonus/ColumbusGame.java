/*
 * The Columbus slot screen. initScreen connects a ColumbusFreeReelBoard model to the connection
 * and builds the bet panel and the free-game overlay around that same model. It then sets the reel
 * geometry, calls the base initScreen, and loads the sounds and the per-symbol animations. Values
 * set before super.initScreen are seen by the base setup, and values set after it replace whatever
 * the base assigned. At draw time, drawCounters picks the bet, win and credit numbers from the
 * state, and drawSymbols moves animations onto the matching grid cells.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class ColumbusGame extends SlotGameScreen
{
    @Override
    protected void updateFrame()
    {
        super.updateFrame();
    }

    @Override
    public void initScreen(GameClient connection)
    {
        // requireNonNull throws here if loaderState is still null. The point is only filled in and
        // passed to setBonusPosition near the end of this method.
        ContextPoint bonusPosition = new ContextPoint(Objects.requireNonNull(GameState.loaderState));

        this.width = 640;
        this.height = 480;
        // The model is created first because both the panel and the overlay need it. The overlay's
        // model field is set directly, and the panel's baseScreen is pointed at the overlay.
        this.model = new ColumbusFreeReelBoard(this);
        this.model.setView(connection);
        this.attendantScreen = new ColumbusBetPanel(this, (GameModel3) this.model);
        this.eventLog = new ColumbusFreeOverlay(this);
        this.eventLog.model = (GameModel3) this.model;
        ((GameTableBase) this.attendantScreen).baseScreen = this.eventLog;

        this.maxLines = 9;
        this.lineCount = this.maxLines;
        // The loop copies maxLines * 2 = 18 entries, so both reelPositions and linePositions need
        // at least 18 slots.
        for (int i = 0; i < this.maxLines * 2; ++i) {
            this.reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), this.linePositions[i].x, this.linePositions[i].y);
        }
        this.reelCounts[0] = 1;
        this.reelCounts[1] = 3;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 7;
        this.reelCounts[4] = 9;
        this.symbolCount = 15;

        // This origin and column step are reused by drawSymbols: column c sits at x = 42 + 114 *
        // c, so column 4 is at 498.
        this.reelX = 42;
        this.reelY = 77;
        this.reelStepX = 114;
        this.turnsBase = 6;
        this.turnsStep = 4;
        this.initialTurns = 25;

        // Counts and geometry are set above so the base setup sees them. The fields below are
        // assigned after it.
        super.initScreen(connection);

        this.rowCount = 112;
        // drawSymbols also uses spinSpeed as the vertical step between rows, so row 2 is drawn at
        // y = 77 + 100 * 2 = 277.
        this.spinSpeed = 100;
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0f;
        this.freeSpinImage.y = 0.0f;

        // Five separate ids are loaded for the same Hold.wav file; turnSoundBase uses the first.
        for (int i = 0; i < 5; ++i) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }

        // The credit sound id is kept in ColumbusPlusConfig.pendingFreeSpins and copied to
        // lineSoundBase below.
        ColumbusPlusConfig.pendingFreeSpins = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // File numbers run from i + 1, so index 0 holds level 1. Each multiplier sound gets its
        // own ColumbusPrizeSoundListener.
        for (int i = 0; i < 5; ++i) {
            this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new ColumbusPrizeSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        // Each of the three PrizeValLevel sounds gets a ColumbusValueSoundListener.
        for (int i = 0; i < 3; ++i) {
            this.prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new ColumbusValueSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
        }
        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.lineSoundBase = ColumbusPlusConfig.pendingFreeSpins;

        this.turnSoundBase = this.lineSounds[0];
        ((GameTableBase) this.attendantScreen).pourSound = this.pourSound;

        // symbolX and symbolY are declared outside the loop, so an index with no case would reuse
        // the previous symbol's values. Here every index from 0 to 14 has a case.
        int symbolY = 0;
        int symbolX = 0;
        for (int i = 0; i < this.symbolCount; ++i) {
            switch (i) {
                case 0:
                    symbolX = 19;
                    symbolY = 19;
                    break;
                case 1:
                    symbolX = 59;
                    symbolY = 9;
                    break;
                case 2:
                    symbolX = 50;
                    symbolY = 9;
                    break;
                case 3:
                    symbolX = 47;
                    symbolY = 9;
                    break;
                case 4:
                    symbolX = 32;
                    symbolY = 9;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    symbolY = 2;
                    symbolX = 2;
                    break;
                case 10:
                    symbolX = 18;
                    symbolY = 9;
                    break;
                case 11:
                    symbolX = 18;
                    symbolY = 9;
                    break;
                case 12:
                    symbolX = 64;
                    symbolY = 9;
                    break;
                case 13:
                    symbolX = 59;
                    symbolY = 9;
                    break;
                case 14:
                    symbolX = 64;
                    symbolY = 9;
                    break;
                default:
                    break;
            }
            // All 15 animations start disabled and looping, on layer 10 with zOrder 0.
            // showFreeGamesIntro enables some of them, and drawSymbols positions them.
            this.freeGameSprites[i] = new FrameAnimation(this);
            this.freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", symbolX, symbolY);
            this.freeGameSprites[i].setLayer(10);
            this.freeGameSprites[i].loop = true;
            this.freeGameSprites[i].setEnabled(false);
            this.freeGameSprites[i].zOrder = 0;
        }
        // model.bonusSymbol must be between 0 and 14, because only 15 animations exist. The
        // listener makes that animation's changes reach onFreeIntroEnd.
        this.freeGameSprites[this.model.bonusSymbol].changeListener = new ColumbusAnimListener(this, Objects.requireNonNull(this.freeGameSprites[this.model.bonusSymbol]));
        this.freeGameSprites[this.model.bonusSymbol].loop = true;

        this.freeIntroFrames = 1;

        bonusPosition.x = 309;
        bonusPosition.y = 33;
        this.setBonusPosition(bonusPosition);

        this.paysFont.spacing = 10;
        this.freeWinFont.spacing = 21;

        this.screenWidth = 4;
        this.screenHeight = 527;
        this.autoStartEnabled = false;
    }

    @Override
    protected void onStateExit()
    {
        super.onStateExit();

        // The Columbus+ free-game buttons are redrawn after the base exit handling.
        drawNow(ColumbusPlusConfig.freeGameButtons);
    }

    @Override
    protected void showFreeGamesIntro()
    {
        super.showFreeGamesIntro();

        // Animations 10 and 11 match the placeholder values that restoreState writes into columns
        // 0 and 4 outside free games.
        this.freeGameSprites[10].restart();
        this.freeGameSprites[10].setEnabled(true);

        this.freeGameSprites[11].restart();
        this.freeGameSprites[11].setEnabled(true);
    }

    @Override
    protected void drawCounters(int totalWin)
    {
        // The bet figures are drawn only when boolValue is false. The per-line bet and the line
        // count also need allowBetChange.
        if (!boolValue)
        {
            if (allowBetChange)
            {
                this.backFont.drawNumber(600.0f, 401.0f, this.betPerLine, -1, -1);
                this.lineNumFont.drawNumber(600.0f, 422.0f, this.betLines, -1, -1);
            }
            // Total bet is betLines * betPerLine, e.g. 5 and 3 give 15.
            this.backFont.drawNumber(600.0f, 455.0f, this.betLines * this.betPerLine, -1, -1);
        }

        int lineWin;
        // Every case assigns lineWin, because the free-game total below adds it.
        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                lineWin = 0;
                // The bound is inclusive. With bonusIndex 2 this sums levels[0], levels[1] and
                // levels[2], e.g. 10 + 0 + 25 = 35.
                for (int i = 0; i <= this.bonusIndex; ++i) {
                    lineWin += this.model.levels[i];
                }
                // Outside free games the summed win is drawn here. In free games it is drawn
                // further down, combined with bonusPayout.
                if (!this.model.isFreeGame) {
                    this.winImage.setPosition(370.0f, 462.0f);
                    this.paysFont.drawNumber(414.0f, 462.0f, lineWin, -1, -1);
                }
                break;
            case rsShowFreeResult:
                // totalWin is an Integer, so a null value throws on unboxing.
                lineWin = this.model.totalWin;
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                this.winImage.setPosition(370.0f, 462.0f);
                this.paysFont.drawNumber(414.0f, 462.0f, this.model.totalWin.intValue(), -1, -1);
                lineWin = 0;
                break;
            case rsPouringMoney:
                if (!boolValue) {
                    if (!this.model.isFreeGame) {
                        this.winImage.setPosition(370.0f, 462.0f);
                        this.paysFont.drawNumber(414.0f, 462.0f, this.winRemaining, -1, -1);
                    } else {
                        this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, this.winRemaining, -1, -1);
                    }
                }
                lineWin = 0;
                break;
            case rsIdle:
                if (this.doublePending) {
                    this.winnerPaidImage.setPosition(350.0f, 462.0f);
                    this.paysFont.drawNumber(470.0f, 462.0f, this.lastWin, -1, -1);
                }
                lineWin = 0;
                break;
            default:
                lineWin = 0;
                break;
        }

        // In free games the win field shows a combined figure. For example, while lines are shown,
        // a lineWin of 35 with a bonusPayout of 100 shows 135. This draws at the same spot as the
        // earlier win drawing.
        if (this.model.isFreeGame)
        {
            int freeTotal;
            switch (this.state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    freeTotal = lineWin + this.model.bonusPayout;
                    break;
                case rsFreeGamesWaitStart:
                    freeTotal = this.model.totalWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    freeTotal = this.model.totalWin.intValue() + this.model.bonusPayout;
                    break;
                default:
                    freeTotal = this.model.bonusPayout;
                    break;
            }

            this.winImage.setPosition(370.0f, 462.0f);
            this.paysFont.drawNumber(414.0f, 462.0f, freeTotal, -1, -1);
        }

        switch (this.state) {
            case rsPouringMoney:
                // When boolValue is false, the credit shows the unit count minus what is still to
                // be poured: 500 units with winRemaining 120 shows 380.
                if (!boolValue)
                {
                    totalWin = this.model.getUnitCount() - this.winRemaining;
                    break;
                }
                totalWin = this.winAmount - this.winRemaining;
                break;
            default:
                break;
        }

        // When boolValue is true the unit count is shown. Otherwise the totalWin value is shown,
        // which may have been replaced above.
        int shownCredit = boolValue ? this.model.getUnitCount() : totalWin;
        this.backFont.drawNumber(177.0f, 455.0f, shownCredit, -1, -1);
    }

    @Override
    protected String getTag()
    {
        return "Columbus";
    }

    @Override
    protected int getFreeIndex()
    {
        // Returns 63, the same number as ColumbusPlusConfig's rank.
        return 63;
    }

    @Override
    protected void drawSymbols()
    {
        int row;
        int col;
        // Cell (row, col) maps to x = reelX + reelStepX * col and y = reelY + spinSpeed * row.
        // Only three rows are scanned.
        switch (this.state)
        {
            case rsShowPartAdd:
            case rsShowBonusIntro:
                for (row = 0; row < 3; ++row)
                {
                    for (col = 0; col < ColumbusPlusConfig.reelCount; ++col)
                    {
                        // Only cells equal to model.rowCount are placed. When bonusSprite exists
                        // it is used instead of that symbol's animation. With several matching
                        // cells, the single sprite ends up at the last one scanned.
                        if (this.model.reelGrid.hands[row].cards[col] != this.model.rowCount)
                        {
                            continue;
                        }
                        if (this.bonusSprite != null)
                        {
                            this.bonusSprite.offsetX = this.reelX + this.reelStepX * col;
                            this.bonusSprite.offsetY = this.reelY + this.spinSpeed * row;
                            this.bonusSprite.applyOffset();
                            continue;
                        }

                        this.freeGameSprites[this.model.rowCount].offsetX = this.reelX + this.reelStepX * col;
                        this.freeGameSprites[this.model.rowCount].offsetY = this.reelY + this.spinSpeed * row;
                        this.freeGameSprites[this.model.rowCount].applyOffset();
                    }
                }
                return;
            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for (row = 0; row < 3; ++row)
                {
                    for (col = 0; col < ColumbusPlusConfig.reelCount; ++col)
                    {
                        // Each cell that holds model.targetSymbol calls onReelStop with its
                        // position and column. For example, row 1, column 2 gives (270, 177).
                        if (this.model.reelGrid.hands[row].cards[col] != this.model.targetSymbol)
                        {
                            continue;
                        }
                        int x = this.reelX + this.reelStepX * col;
                        int y = this.reelY + this.spinSpeed * row;
                        this.onReelStop(x, y, col);
                    }
                }
                return;
            case rsShowFreeGamesIntro:
                for (row = 0; row < 3; ++row)
                {
                    for (col = 0; col < ColumbusPlusConfig.reelCount; ++col) {
                        // Cells holding 0 or 10 to 14 move the animation with that number, and
                        // other values are skipped. When several cells hold the same symbol, its
                        // animation ends up at the last one scanned.
                        if (model.reelGrid.hands[row].cards[col] == 0 || model.reelGrid.hands[row].cards[col] >= 10 && model.reelGrid.hands[row].cards[col] <= 14) {
                            freeGameSprites[model.reelGrid.hands[row].cards[col]].offsetX = reelX + reelStepX * col;
                            freeGameSprites[model.reelGrid.hands[row].cards[col]].offsetY = reelY + spinSpeed * row;
                            freeGameSprites[model.reelGrid.hands[row].cards[col]].applyOffset();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
