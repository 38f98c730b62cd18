/*
 * Runs the screen of a five-reel, three-row line slot. It turns key input into actions that depend
 * on the round state, draws the bet and win numbers, and blinks the winning lines and scatter
 * symbols. After the reels stop, onRingStopped lights the winning symbols and onRoundEnd fills
 * bonusQueue from model.paylines. nextSpinStep and advanceCollect then walk the winning lines
 * through bonusIndex, nextPrizeLine steps currentPrizeLine through them, and tryStartGame asks
 * whether to take the win or risk it. The risk path slides a DoubleUpScreen4 in with showAttendant
 * and doubleGameStep, and resolveRound reads its result back. Free games go from
 * showFreeGamesIntro through startFreeGames and pourFreeGameStep to startFreeGameWait, and
 * onStateChanged sends the key mask for each new state.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.BonusFlag;
import ru.brironor.main.Color;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.FeatureType;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;
import ru.brironor.main.SlotGameScreen;

public class LineSlotScreen extends SlotGameScreen
{
    /**
     * Draws the bet per line at both ends of every bet line in drawLineNumbers.
     */
    protected NumberDisplay lineDigitFont;
    protected NumberDisplay linePaysFont;
    protected NumberDisplay lineNumFont;
    protected NumberDisplay freeWinFont;
    /**
     * Panel that shows the current message and the values of the line on show (selectedValue,
     * pendingValue, bonusLevel, maxBet, mode). nextSpinStep, nextPrizeLine, onRingStopped and
     * checkRoundEnd fill it.
     */
    protected ButtonPanel stateMachine;
    /**
     * Set by resetSymbols, finishRound, initScreen and the last steps of doubleGameStep, and
     * cleared by onLinesShown and resolveRound.
     */
    protected boolean inputLocked;
    /**
     * While true, each return to full brightness in onHighlightTick replays the sound at
     * currentLineIndex. nextSpinStep sets it unless the line's symbol has its own sound, and
     * advanceCollect and incrementBet clear it.
     */
    protected boolean lineAnimating;
    protected Button collectButton;
    protected Button takeWinButton2;
    protected Button nextFreeGameButton;
    protected Button doubleButton2;
    protected Button spinButton;
    protected Button highlightButton;
    protected Button pourButton;
    /**
     * Its interval is reused as a countdown by pourFreeGameStep and is reset to 10 by
     * startFreeGames.
     */
    protected Button freeGameCounterButton;
    protected Button freeGameStartButton;
    protected int spareValue;
    /**
     * Drawing position of the remaining win during rsPouringMoney in a free game, so
     * setPickedPoint must run before that state is drawn.
     */
    protected ContextPoint pickedPoint;
    /**
     * Set by endMultiply and by a finished double game in resolveRound, and cleared at the start
     * of each spin in finishRound.
     */
    protected boolean bonusPending;
    /**
     * Holds totalWin when collectWin runs, or the double screen's roundBet when that game has
     * ended.
     */
    protected int bonusWin;
    /**
     * True from showAttendant until doubleGameStep has brought the double-up screen fully into
     * place.
     */
    protected boolean doubleGameActive;
    protected int spareCounter;
    /**
     * Mode passed to symbolAt when drawLineHighlights picks a sprite; initScreen sets it to 0.
     */
    protected int symbolMode;
    protected int spareIndex;
    /**
     * Number of cells showing model.stage, counted in onRingStopped; winIndex is reset to 0
     * alongside it.
     */
    protected int winCount;
    protected int winIndex;
    /**
     * Index into the sound list that onHighlightTick plays while lineAnimating is set.
     */
    protected int currentLineIndex;
    /**
     * Zero-based index of the prize line on show in rsCheckWinLine, or -1 when none is on show.
     */
    protected int currentPrizeLine;
    protected boolean showingPrize;
    /**
     * Number of entries used in soundLineKinds and lineSoundIds, which are read side by side. It
     * must not exceed 3, the length of lineSoundIds, or nextSpinStep indexes past that array.
     */
    protected int soundCount;
    protected short[] soundLineKinds;
    /**
     * Added to the line total in the win field during the rsBnsOnRing states.
     */
    protected int bonusPrizeBase;
    protected int freeGamesTotal;
    /**
     * Free games still to be counted out by pourFreeGameStep.
     */
    protected int freeSpinsLeft;
    /**
     * Steps left in the free-game pour; it starts at 50 and is both the step limit and the divisor
     * for the step size.
     */
    protected int pourDelay;
    protected int pourSoundIndex;
    /**
     * Screen points at x 20 for the left column and x 596 for the right column, each with its own
     * y.
     */
    protected final ContextPoint[] lineLabels = {
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 205),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 144),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 268),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 87),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 325),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 115),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 297),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 234),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 177),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 99),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 320),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 182),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 239),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 125),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 293),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 153),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 266),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 210),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 352),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 352),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 70),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 205),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 144),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 268),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 87),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 325),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 115),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 297),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 234),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 177),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 99),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 320),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 182),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 239),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 125),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 293),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 153),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 266),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 210),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 20, 352),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 352),
        new ContextPoint(Objects.requireNonNull(GameState.loaderState), 596, 70),
    };
    /**
     * Frame sprite per line, filled for 0 to maxLines-1 by initScreen. drawLineHighlights also
     * reuses frame 7 for scatter cells.
     */
    protected Sprite[] lineFrames = new Sprite[100];
    /**
     * Shared colour copied onto line sprites and frames, so every highlighted part blinks together
     * when onHighlightTick changes it.
     */
    protected Color tint = new Color(Objects.requireNonNull(GameState.loaderState));
    /**
     * Sound indices for the symbol kinds listed in soundLineKinds; entry i plays for kind
     * soundLineKinds[i].
     */
    protected int[] lineSoundIds = new int[3];
    
    // Mode 0 reads the symbol grid, mode 1 the symbol of a winning combination
    private int symbolAt(int mode, int row, int col, int combo)
    {
        // Any mode other than 0 or 1 returns -1, which callers would use as a sprite index, so
        // only those two modes are valid.
        int result = -1;
        switch (mode)
        {
            case 0:
                // The grid is indexed by row (0 to 2) and then by reel column (0 to 4). combo is
                // ignored here.
                result = this.model.reelGrid.hands[row].cards[col];
                break;
            case 1:
                // row and col are ignored here; combo indexes model.lines.
                result = this.model.lines[combo].index;
                break;
            default:
                break;
        }
        return result;
    }
    
    private void nextPrizeLine()
    {
        if (this.currentPrizeLine < this.model.spinTotal - 1)
        {
            this.currentPrizeLine++;
            // The index is raised before the state is set, so onSetup never reads symbolIds with
            // -1 in rsCheckWinLine.
            this.setState(RoundState.rsCheckWinLine);
            this.showingPrize = true;
            this.stateMachine.selectedValue = this.currentPrizeLine;
            this.stateMachine.pendingValue = this.model.levels[this.currentPrizeLine];
            // symbolIds is zero-based, and the panel takes a one-based level.
            this.stateMachine.bonusLevel = this.model.symbolIds[this.currentPrizeLine] + 1;
            this.stateMachine.setMessage(BonusMessage2.bmPrizeLine);
        }
        else
        {
            // -1 matches the value onRingStopped sets when no prize line is on show.
            this.currentPrizeLine = -1;
            this.setState(RoundState.rsAskGoDoubleGame);
            this.showingPrize = false;
            this.stateMachine.setMessage(BonusMessage2.bmTakeOrRisk);
        }
    }
    
    private void startFreeGameWait()
    {
        // Ends the free-game pour by zeroing what is left to count, disabling the counter button
        // and waiting in rsFreeGamesWaitStart. In auto mode the auto button is enabled again.
        this.freeSpinsLeft = 0;
        this.freeGameCounterButton.setEnabled(false);
        this.setState(RoundState.rsFreeGamesWaitStart);
        if (this.autoMode)
        {
            this.autoButton.setEnabled(true);
        }
    }
    
    private void drawLineNumbers()
    {
        // Bet numbers are hidden while the reels turn.
        if (this.state != RoundState.rsTurns)
            for (int line = 1; line <= this.betLines; ++line)
            {
                int x = this.reelPositions[line - 1].x + 8;
                int y = this.reelPositions[line - 1].y + 5;
                this.lineDigitFont.drawNumber(x, y, this.betPerLine, -1, -1);
                int x2 = this.reelPositions[this.maxLines + line - 1].x + 10;
                int y2 = this.reelPositions[this.maxLines + line - 1].y + 5;
                this.lineDigitFont.drawNumber(x2, y2, this.betPerLine, -1, -1);
            }
    }
    
    private void resetSymbols()
    {
        // Called after every bet change in rsIdle, so win sprites from the last spin are hidden
        // before the next one.
        for (int i = 0; i < this.symbolCount; ++i)
        {
            this.freeGameSprites[i].setEnabled(false);
        }
        this.inputLocked = true;
    }
    
    private void onIdle()
    {
    
    }
    
    /**
     * Redraws the bottom panel row at y 419. The bet fields are at x 66, 137 and 250, the win
     * field at x 421 depends on the state, and the field at x 593 shows winAmount or the credits.
     */
    private void drawWinDisplay(int winAmount)
    {
        int sum;
        int k;
        if (!this.boolValue)
        {
            // Total bet is lines times bet per line, so 9 lines at 5 each shows 45. None of the
            // three bet fields is drawn while boolValue is set.
            this.backFont.drawNumber(66.0F, 419.0F, this.betPerLine, -1, -1);
            this.backFont.drawNumber(137.0F, 419.0F, this.betLines, -1, -1);
            this.backFont.drawNumber(250.0F, 419.0F, this.betLines * this.betPerLine, -1, -1);
        }
        switch (this.state)
        {
            case rsShowLines:
                // The sum runs through bonusIndex inclusive, so the line on show is counted. With
                // levels {10, 20, 5} and bonusIndex 1 this shows 30.
                sum = 0;
                for (k = 0; k <= this.bonusIndex; ++k)
                {
                    sum += this.model.levels[k];
                }
                if (!this.model.isFreeGame)
                {
                    this.backFont.drawNumber(421.0F, 419.0F, sum, -1, -1);
                }
                else
                {
                    this.backFont.drawNumber(421.0F, 419.0F, sum + this.model.bonusPayout, -1, -1);
                }
                break;
            case rsShowMagBonus:
                // Unlike rsShowLines this stops before bonusIndex. With levels {10, 20, 5} and
                // bonusIndex 1 it shows 10.
                sum = 0;
                for (k = 0; k < this.bonusIndex; ++k)
                {
                    sum += this.model.levels[k];
                }
                if (!this.model.isFreeGame)
                {
                    this.backFont.drawNumber(421.0F, 419.0F, sum, -1, -1);
                }
                else
                {
                    this.backFont.drawNumber(421.0F, 419.0F, sum + this.model.bonusPayout, -1, -1);
                }
                break;
            case rsTurns:
                // Only in a free game is the running bonus payout shown while the reels turn;
                // otherwise the field stays blank.
                if (this.model.isFreeGame)
                {
                    this.backFont.drawNumber(421.0F, 419.0F, this.model.bonusPayout, -1, -1);
                }
                break;
            case rsCheckWinLine:
                if (!this.model.isFreeGame)
                {
                    this.backFont.drawNumber(421.0F, 419.0F, this.model.totalWin.intValue(), -1, -1);
                }
                else
                {
                    sum = 0;
                    for (k = 0; k < this.model.spinTotal; ++k)
                    {
                        sum = this.model.levels[k] + sum;
                    }
                    this.backFont.drawNumber(421.0F, 419.0F, this.model.bonusPayout + sum, -1, -1);
                }
                break;
            case rsBnsOnRingPourMoney:
                if (!this.boolValue)
                {
                    // Shows the amount poured so far on top of the base and the line total. With
                    // base 0, lines summing to 40, winAmount 40 and winRemaining 15, it shows 65.
                    sum = 0;
                    for (k = 0; k < this.model.spinTotal; ++k)
                    {
                        sum = this.model.levels[k] + sum;
                    }
                    if (this.model.isFreeGame)
                    {
                        this.backFont.drawNumber(421.0F, 419.0F, this.bonusPrizeBase + (sum + this.winAmount - this.winRemaining), -1, -1);
                    }
                    else
                    {
                        this.backFont.drawNumber(421.0F, 419.0F, this.bonusPrizeBase + (sum + this.winAmount - this.winRemaining), -1, -1);
                    }
                }
                break;
            case rsBnsOnRingIdle:
            case rsBnsOnRingShowPrize:
                // The field holds still at base plus line total while the prize on the ring is
                // idle or on show.
                sum = 0;
                for (k = 0; k < this.model.spinTotal; ++k)
                {
                    sum = this.model.levels[k] + sum;
                }
                if (this.model.isFreeGame)
                {
                    this.backFont.drawNumber(421.0F, 419.0F, this.bonusPrizeBase + sum, -1, -1);
                }
                else
                {
                    this.backFont.drawNumber(421.0F, 419.0F, this.bonusPrizeBase + sum, -1, -1);
                }
                break;
            case rsFreeGamesIdle:
                this.backFont.drawNumber(421.0F, 419.0F, this.model.bonusPayout + this.model.totalWin, -1, -1);
                break;
            case rsFreeGamesWaitStart:
            case rsPourFreeGames:
                // These two states add levels from 0 through spinTotal inclusive, one entry more
                // than rsCheckWinLine adds.
                sum = 0;
                for (k = 0; k <= this.model.spinTotal; ++k)
                {
                    sum = this.model.levels[k] + sum;
                }
                this.backFont.drawNumber(421.0F, 419.0F, this.model.bonusPayout + sum, -1, -1);
                break;
            case rsShowFreeResult:
                sum = 0;
                for (k = 0; k < this.model.spinTotal; ++k)
                {
                    sum += this.model.levels[k];
                }
                break;
            case rsShowFreeGamesIntro:
                sum = 0;
                for (k = 0; k <= this.model.spinTotal; ++k)
                {
                    sum = this.model.levels[k] + sum;
                }
                this.backFont.drawNumber(421.0F, 419.0F, this.model.bonusPayout + sum, -1, -1);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                if (!this.model.isFreeGame)
                {
                    this.backFont.drawNumber(421.0F, 419.0F, this.model.totalWin.intValue(), -1, -1);
                }
                else
                {
                    sum = 0;
                    for (k = 0; k < this.model.spinTotal; ++k)
                    {
                        sum = this.model.levels[k] + sum;
                    }
                    this.backFont.drawNumber(421.0F, 419.0F, this.model.bonusPayout + sum, -1, -1);
                }
                break;
            case rsPouringMoney:
                if (!this.boolValue)
                {
                    if (!this.model.isFreeGame)
                    {
                        this.backFont.drawNumber(421.0F, 419.0F, this.winRemaining, -1, -1);
                    }
                    else
                    {
                        // In a free game the remaining amount is drawn at pickedPoint and not in
                        // the panel.
                        this.backFont.drawNumber(this.pickedPoint.x, this.pickedPoint.y, this.winRemaining, -1, -1);
                    }
                }
                break;
            default:
                break;
        }
        // The winAmount argument fills the x 593 field unless the state or boolValue replaces it
        // below.
        int displayWin = winAmount;
        switch (this.state)
        {
            case rsPouringMoney:
                if (!this.boolValue)
                {
                    // Credits minus what is still to pour. With 100 credits and 30 remaining this
                    // shows 70.
                    displayWin = this.model.getUnitCount() - this.winRemaining;
                }
                else
                {
                    displayWin = this.winAmount - this.winRemaining;
                }
                break;
            default:
                break;
        }
        // While boolValue is set the field always shows the credits, whatever the state.
        if (this.boolValue)
        {
            displayWin = this.model.getUnitCount();
        }
        this.backFont.drawNumber(593.0F, 419.0F, displayWin, -1, -1);
    }
    
    void onHighlightTick(Object src)
    {
        // The button is disabled for the toggle and enabled again once it is done.
        this.highlightButton.setEnabled(false);
        // Blink the line tint between full and half brightness
        if (this.tint.equalsRgba(1.0F, 1.0F, 1.0F, 1.0F))
        {
            this.tint.set(0.498039216F, 0.498039216F, 0.498039216F, 1.0F);
        }
        else
        {
            // The line sound plays only when the tint returns to white, so once every two ticks.
            this.tint.set(1.0F, 1.0F, 1.0F, 1.0F);
            if (this.lineAnimating)
            {
                ((SoundEffect)GameState.connection.sounds.sounds.get(this.currentLineIndex)).play();
            }
        }
        this.highlightButton.setEnabled(true);
    }
    
    void onAnimationDone2(Object src)
    {
        // onStartWinAnimation is empty in this class.
        this.onStartWinAnimation();
    }
    
    private void startFreeGames(int n)
    {
        // The counter interval (10) and pourDelay (50) are both reset here because
        // pourFreeGameStep uses them up.
        this.freeGamesTotal = n;
        this.freeSpinsLeft = this.freeGamesTotal;
        this.freeGameCounterButton.interval = 10;
        this.freeGameCounterButton.setEnabled(true);
        this.pourDelay = 50;
        this.setState(RoundState.rsPourFreeGames);
    }
    
    /**
     * The start button is enabled by showFreeGamesIntro and disabled here before the pour begins
     * with model.freeSpins games.
     */
    void onStartFreeGamesPressed(Object src)
    {
        this.freeGameStartButton.setEnabled(false);
        this.startFreeGames(this.model.freeSpins);
    }
    
    /**
     * Counts freeSpinsLeft down in steps. While the counter button's interval is above 2 it loses
     * one per call and the step is 1, which covers eight calls from 10. After that the step is
     * freeSpinsLeft / pourDelay, or 1 when that share is zero.
     */
    void pourFreeGameStep(Object src)
    {
        int step = 1;
        if (this.freeGameCounterButton.interval > 2)
        {
            --this.freeGameCounterButton.interval;
        }
        else
        {
            // With 200 games, eight steps of 1 leave 192 and pourDelay 42, so the step becomes 4.
            // With 15 games, 7 are left at pourDelay 42, the share is 0 and the step stays 1 until
            // the count runs out.
            int share = this.freeSpinsLeft / this.pourDelay;
            if (share != 0)
            {
                step = share;
            }
        }
        // pourDelay falls by one on every call, so the pour ends within 50 calls even if games are
        // left. startFreeGameWait then zeroes the count.
        --this.pourDelay;
        this.freeSpinsLeft -= step;
        if (this.freeSpinsLeft > 0 && this.pourDelay > 0)
        {
            ((SoundEffect)GameState.connection.sounds.sounds.get(this.pourSoundIndex)).play();
        }
        else
        {
            this.startFreeGameWait();
        }
    }
    
    /**
     * Disables itself first, then reruns the take-or-risk decision.
     */
    void onTakeWinPressed(Object src)
    {
        this.takeWinButton2.setEnabled(false);
        this.tryStartGame();
    }
    
    /**
     * Takes the same path as key 13 in rsFreeGamesWaitStart inside onIndex.
     */
    void onNextFreeGamePressed(Object src)
    {
        this.nextFreeGameButton.setEnabled(false);
        this.stateMachine.setMessage(BonusMessage2.bmNextFreeGame);
        this.processFreeGames();
    }
    
    final void onButtonReleased(Object src)
    {
        ((Button)src).setEnabled(false);
        // onIdle is empty in this class, so this only disables the sending button.
        if (this.state == RoundState.rsIdle || this.state == RoundState.rsAskGoDoubleGame)
        {
            this.onIdle();
        }
    }
    
    final void doubleGameStep(Object src)
    {
        // Slide the double-up screen in by half the width per tick
        int step = (int)Math.ceil(this.width / 2.0F);
        // With width 640 the step is 320. A screen at x 640 passes the test (320 > 0), locks input
        // because 320 < 640, and moves by 320. At x 320 the test fails, so it moves by the
        // remaining 320 and the double game begins.
        if (((DoubleUpScreen4)this.attendantScreen).topLeftPos.x - step > 0)
        {
            if (((DoubleUpScreen4)this.attendantScreen).topLeftPos.x - step < step * 2)
            {
                this.inputLocked = true;
            }
            ((DoubleUpScreen4)this.attendantScreen).moveLeft(step);
            this.doubleButton2.setEnabled(true);
        }
        else
        {
            ((DoubleUpScreen4)this.attendantScreen).moveLeft(((DoubleUpScreen4)this.attendantScreen).topLeftPos.x);
            this.doubleButton2.setEnabled(false);
            this.doubleGameActive = false;
            ((DoubleUpScreen4)this.attendantScreen).autoMode = this.autoMode;
            this.attendantScreen.boolValue = this.boolValue;
            this.attendantScreen.onPause(false);
        }
    }
    
    @Override
    protected void tryStartGame()
    {
        // With no win the round goes straight back to idle.
        if (this.model.totalWin.intValue() > 0)
        {
            if (!this.boolValue)
            {
                // Without an extra round the player is asked to take or risk and the screen waits
                // in rsAskGoDoubleGame. With one, the win is collected at once.
                if (!this.model.hasExtraRound())
                {
                    this.onBeforeWin();
                    this.stateMachine.showRisk(true);
                    this.onIdleStart();
                    this.setState(RoundState.rsAskGoDoubleGame);
                    if (this.autoMode)
                    {
                        this.autoButton.setEnabled(true);
                    }
                }
                else
                {
                    this.collectWin();
                }
            }
            else
            {
                // When boolValue is set the double card button and its animation are enabled
                // directly, without the take-or-risk message.
                this.doubleCardButton.setEnabled(true);
                this.doubleAsked = true;
                this.setState(RoundState.rsAskGoDoubleGame);
                this.doubleAnimButton.setEnabled(true);
            }
        }
        else
        {
            this.returnToIdle();
        }
    }
    
    @Override
    protected void onLinesShown()
    {
        super.onLinesShown();
        // Input is unlocked only after the base class has finished showing the lines.
        this.inputLocked = false;
    }
    
    @Override
    protected void checkRoundEnd()
    {
        // While free spins remain, one is used up and the next spin is prepared at once. When none
        // remain, the free-game prize is shown and the winnings are collected.
        if (this.model.freeSpins > 0)
        {
            if (this.freeGameActive)
            {
                this.freeGameActive = false;
            }
            this.model.consumeExtraSpin();
            this.finishRound();
        }
        else
        {
            // Runs when free games have ended: the take-win button waits for the player, and the
            // panel shows the free prize.
            this.onReset();
            this.onFreeStart();
            this.takeWinButton2.setEnabled(true);
            this.stateMachine.setMessage(BonusMessage2.bmShowFreePrize);
            this.model.collectWinnings();
            // Read after collectWinnings, so it takes totalWin as it stands once free games have
            // ended.
            this.stateMachine.mode = this.model.totalWin;
        }
    }
    
    /**
     * Prepares and starts the next spin, or returns to idle when the credits do not cover the bet.
     */
    @Override
    protected void finishRound()
    {
        // In a free game skipReels gets 1, 2 and 3, and otherwise it is emptied.
        if (this.model.isFreeGame)
        {
            this.skipReels.addBytes((byte)1, (byte)2, (byte)3);
        }
        else
        {
            this.skipReels.clear();
        }
        this.stateMachine.showRisk(false);
        this.stateMachine.setMessage(BonusMessage2.bmRotation);
        this.highlightButton.setEnabled(false);
        this.betChanged = false;
        this.hideButton.setEnabled(false);
        // Win sprites from the last spin are hidden so they do not show on the new reels.
        for (int i = 0; i < this.symbolCount; ++i)
        {
            if (this.freeGameSprites[i].isEnabled())
            {
                this.freeGameSprites[i].setEnabled(false);
            }
        }
        this.inputLocked = true;
        this.bonusPending = false;
        // When boolValue is set the bet is forced to the bonus multiplier on every line. Otherwise
        // updateBet runs only while credits remain.
        if (this.boolValue)
        {
            this.betPerLine = this.model.getBonusMultiplier();
            this.betLines = this.maxLines;
        }
        else if (this.model.getUnitCount() > 0)
        {
            this.updateBet();
        }
        // The model takes the line count and bet per line before getBet is compared with the
        // credits.
        this.model.betAmount = this.betLines;
        this.model.lineBet = this.betPerLine;
        // Outside free games and boolValue, credits below the bet (for example 40 against 45) turn
        // auto mode off and return to idle without spinning.
        if (this.model.getUnitCount() < this.model.getBet() && !this.boolValue && !this.model.isFreeGame)
        {
            if (this.autoMode)
            {
                this.autoMode = false;
            }
            this.returnToIdle();
        }
        else
        {
            this.onBeforeSpin();
            this.setState(RoundState.rsBeforeTurns);
            this.ringButton.setEnabled(true);
        }
    }
    
    @Override
    protected void collectWin()
    {
        this.showingPrize = false;
        // totalWin is kept in bonusWin before the base class runs its collect.
        this.bonusWin = this.model.totalWin;
        super.collectWin();
    }
    
    @Override
    protected void showBonusIntro()
    {
        this.stateMachine.setMessage(BonusMessage2.bmShowBonusIntro);
        super.showBonusIntro();
    }
    
    @Override
    protected void onIntroDone()
    {
        this.bonusSprite.setEnabled(false);
        super.onIntroDone();
    }
    
    protected void onStartWinAnimation()
    {
    }
    
    @Override
    protected void hideButtons()
    {
        // Besides the base buttons, every button of this class is disabled; takeWinButton2 is
        // named twice. All win sprites are hidden as well.
        super.hideButtons();
        this.startButton.setEnabled(false);
        this.collectButton.setEnabled(false);
        this.nextFreeGameButton.setEnabled(false);
        this.takeWinButton2.setEnabled(false);
        this.highlightButton.setEnabled(false);
        this.doubleButton2.setEnabled(false);
        this.freeGameStartButton.setEnabled(false);
        this.pourButton.setEnabled(false);
        this.takeWinButton2.setEnabled(false);
        for (int i = 0; i < this.symbolCount; ++i)
        {
            this.freeGameSprites[i].setEnabled(false);
        }
    }
    
    @Override
    public void onIndex(int key)
    {
        // Keys are ignored until the screen has started.
        if (this.started)
        {
            // Key 80 exits only when boolValue is set, or in rsIdle outside a free game.
            if (this.boolValue || this.state == RoundState.rsIdle && !this.model.isFreeGame)
            {
                switch (key)
                {
                    case 80:
                        this.exitGame();
                        break;
                    default:
                        break;
                }
            }
            // The state-by-state key handling below runs only when boolValue is clear.
            if (!this.boolValue)
            {
                // In auto mode only the auto toggle is accepted unless the current state is allowed
                if (this.autoMode && (this.state != RoundState.rsShowBonusIntro || this.ringQueue.containsFeature(FeatureType.Bonus)) && (this.state != RoundState.rsIdle || this.ringQueue.containsFeature(FeatureType.Ring)) && (this.state != RoundState.rsFreeGamesWaitStart || this.ringQueue.containsFeature(FeatureType.StartFreeGame)) && (this.state != RoundState.rsBnsOnRingIdle || this.ringQueue.containsFeature(FeatureType.BonusOnRing)) && (this.state != RoundState.rsFreeGamesIdle || this.ringQueue.containsFeature(FeatureType.FreeGame)))
                {
                    // When the gate above holds, key 10 is the only key handled. The gate fails in
                    // auto mode when the state is one of the five listed and its feature is
                    // missing from ringQueue; in rsIdle without Ring queued, for example, every
                    // idle key works.
                    if (key == 10)
                    {
                        this.toggleAutoMode();
                    }
                }
                else
                {
                    // Every key reaches onReelTick before the state dispatch.
                    this.onReelTick(key);
                    switch (this.state)
                    {
                        case rsIdle:
                            switch (key)
                            {
                                // Each bet or line change in idle also hides the old win sprites
                                // through resetSymbols; key 74 is the only idle key that does not.
                                case 37:
                                    this.incrementBet();
                                    this.resetSymbols();
                                    break;
                                case 39:
                                    this.advanceLine();
                                    this.resetSymbols();
                                    break;
                                case 49:
                                    // Keys 49 to 53 pick the argument 0 to 4 for onLinesKey.
                                    this.onLinesKey(0);
                                    this.resetSymbols();
                                    break;
                                case 50:
                                    this.onLinesKey(1);
                                    this.resetSymbols();
                                    break;
                                case 51:
                                    this.onLinesKey(2);
                                    this.resetSymbols();
                                    break;
                                case 52:
                                    this.onLinesKey(3);
                                    this.resetSymbols();
                                    break;
                                case 53:
                                    this.onLinesKey(4);
                                    this.resetSymbols();
                                    break;
                                case 74:
                                    this.commitSubScreen();
                                    break;
                                case 77:
                                    this.resumeMultiply();
                                    this.resetSymbols();
                                    break;
                                case 11:
                                    this.onSymbolHit(1);
                                    break;
                                case 12:
                                    this.onSymbolHit(-1);
                                    break;
                                case 10:
                                    this.toggleAutoMode();
                                    break;
                                case 13:
                                    // Key 13 in idle starts the next spin through finishRound.
                                    this.finishRound();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case rsCheckWinLine:
                        case rsAskGoDoubleGame:
                            switch (key)
                            {
                                case 10:
                                    this.toggleAutoMode();
                                    break;
                                case 38:
                                    // In the check and ask states, key 38 opens the double game,
                                    // key 13 collects, and key 53 moves to the next prize line.
                                    this.showAttendant(false);
                                    break;
                                case 13:
                                    this.collectWin();
                                    break;
                                case 53:
                                    this.nextPrizeLine();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case rsMultiply:
                            switch (key)
                            {
                                case 49:
                                    // In rsMultiply, keys 49 to 53 pass 0 to 4 to onLineTick.
                                    this.onLineTick(0);
                                    break;
                                case 50:
                                    this.onLineTick(1);
                                    break;
                                case 51:
                                    this.onLineTick(2);
                                    break;
                                case 52:
                                    this.onLineTick(3);
                                    break;
                                case 53:
                                    this.onLineTick(4);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case rsTurns:
                        case rsShowLines:
                            switch (key)
                            {
                                case 10:
                                    this.toggleAutoMode();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case rsShowBonusIntro:
                            switch (key)
                            {
                                case 10:
                                    this.toggleAutoMode();
                                    break;
                                case 13:
                                    this.onIntroDone();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case rsPouringMoney:
                            switch (key)
                            {
                                case 10:
                                    this.toggleAutoMode();
                                    break;
                                case 13:
                                    // Key 13 ends the pour early through endMultiply, which also
                                    // sets bonusPending.
                                    this.endMultiply();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case rsBnsOnRingPourMoney:
                        case rsBnsOnRingShowPrize:
                            switch (key)
                            {
                                case 10:
                                    this.toggleAutoMode();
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
        }
        // The free-game states are handled here, outside the auto-mode gate, so key 13 works in
        // them even while auto mode is on.
        if (this.started && !this.boolValue)
        {
            switch (this.state)
            {
                case rsFreeGamesWaitStart:
                    switch (key)
                    {
                        case 13:
                            this.stateMachine.setMessage(BonusMessage2.bmNextFreeGame);
                            this.processFreeGames();
                            break;
                        case 10:
                            this.toggleAutoMode();
                            break;
                        default:
                            break;
                    }
                    break;
                case rsFreeGamesIdle:
                    switch (key)
                    {
                        case 13:
                            // In rsFreeGamesIdle, key 13 runs checkRoundEnd, which either plays
                            // the next free spin or ends the free games.
                            this.checkRoundEnd();
                            break;
                        case 10:
                            this.toggleAutoMode();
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
    
    @Override
    protected void setLineHighlight(int line, boolean anim)
    {
        // Redraws the whole screen in a fixed order: reels, background, symbols, the onSpinReset
        // hook, the auto sprite, the panel numbers, the state panel, line highlights and line
        // numbers.
        this.updateReels();
        this.backgroundSprite.draw();
        this.drawSymbols();
        this.onSpinReset();
        if (this.autoMode)
        {
            this.autoSprite.draw();
        }
        // The line argument is passed on as the win amount that drawWinDisplay shows at x 593.
        this.drawWinDisplay(line);
        this.stateMachine.layout();
        this.onSetup();
        this.drawLineNumbers();
    }
    
    public void setPickedPoint(ContextPoint point)
    {
        this.pickedPoint = point.copy();
    }
    
    @Override
    protected void onStateChanged(RoundState state)
    {
        // Bit mask of the keys enabled in the new state
        int flags = 262656;
        // States that only break keep the default mask, and all others overwrite it. boolValue
        // clears whatever was chosen.
        switch (state)
        {
            case rsAskGoDoubleGame:
                flags = 262784;
                break;
            case rsRingStopped:
                flags = 0;
                break;
            case rsCallAttendant:
                flags = 0;
                break;
            case rsShowLines:
            case rsTurns:
            case rsShowBonusAdd:
                flags = 262144;
                break;
            case rsIdle:
            {
                // The base idle mask applies only while credits remain, but the per-reel bits
                // below are added in both cases.
                if (this.model.getUnitCount() > 0)
                {
                    flags = 460609;
                }
                else
                {
                    flags = 0;
                }
                int freeBet = 0;
                int reel;
                // freeBet counts how many reelCounts, from reel 0 onward, the credits cover. With
                // reelCounts {1, 5, 10, 20, 50} and 12 credits the loop stops at reel 3, so
                // freeBet is 3 and bits 0x2, 0x4 and 0x8 are set.
                for (reel = 0; reel < 5 && this.reelCounts[reel] <= this.model.getUnitCount(); ++reel)
                {
                    freeBet = reel + 1;
                }
                for (reel = 0; reel < 5; ++reel)
                {
                    if (reel + 1 <= freeBet)
                    {
                        switch (reel)
                        {
                            case 0:
                                flags |= 0x2;
                                break;
                            case 1:
                                flags |= 0x4;
                                break;
                            case 2:
                                flags |= 0x8;
                                break;
                            case 3:
                                flags |= 0x10;
                                break;
                            case 4:
                                flags |= 0x20;
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            case rsBeforeTurns:
                flags = 0;
                break;
            case rsShowMultiplyBonusResults:
                flags = 0;
                break;
            case rsInitMachine:
                flags = 0;
                break;
            case rsMultiply:
                flags = 262144;
                for (int reel = 0; reel < 5; ++reel)
                {
                    if (this.model.isSymbolOnReels(reel))
                    {
                        // 2 << reel gives 0x2 to 0x20 for reels 0 to 4, the same bits idle uses.
                        // One is set for each reel where isSymbolOnReels holds.
                        flags |= 2 << reel;
                    }
                }
                break;
            case rsFreeGamesWaitStart:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsBnsOnRingPourMoney:
                break;
            case rsFreeGamesIdle:
                flags = 262144;
                break;
            case rsBnsOnRingIdle:
                flags = 262206;
                break;
            case rsExit:
                flags = 0;
                break;
            default:
                flags = 0;
                break;
        }
        if (this.boolValue)
        {
            flags = 0;
        }
        // The mask is sent only after the screen has started.
        if (flags != -1 && this.started)
        {
            this.sendIndex(flags);
        }
    }
    
    @Override
    public void initScreen(GameClient client)
    {
        super.initScreen(client);
        this.rowCount = 100;
        // spinSpeed also acts as the row pitch. drawLineHighlights and drawSymbols place row r at
        // reelY + spinSpeed * r, so row 2 is 200 below reelY.
        this.spinSpeed = 100;
        this.backFont.alignment = Alignment.alRight;
        this.backFont.spacing = 20;
        // Each font is loaded from its own bitmap and given an alignment.
        this.lineDigitFont = new NumberDisplay(this, 10);
        this.lineDigitFont.drawText("Fonts\\LineDigit.bmp", false);
        this.lineDigitFont.alignment = Alignment.alCenter;
        this.linePaysFont = new NumberDisplay(this, -1);
        this.linePaysFont.drawText("Fonts\\LinePaysFont.bmp", false);
        this.linePaysFont.alignment = Alignment.alLeft;
        this.lineNumFont = new NumberDisplay(this, 14);
        this.lineNumFont.drawText("Fonts\\LineNumFont.bmp", false);
        this.lineNumFont.alignment = Alignment.alCenter;
        this.freeWinFont = new NumberDisplay(this, 18);
        this.freeWinFont.drawText("Fonts\\FreeWinFont.bmp", false);
        this.freeWinFont.alignment = Alignment.alCenter;
        this.collectButton = new Button(this);
        // Each button gets an interval and a listener object built with this screen and
        // collectButton.
        this.collectButton.interval = 108;
        this.collectButton.listener = new FirstButtonListener(this, Objects.requireNonNull(this.collectButton));
        this.takeWinButton2 = new Button(this);
        this.takeWinButton2.interval = 60;
        this.takeWinButton2.listener = new SecondButtonListener(this, Objects.requireNonNull(this.collectButton));
        this.nextFreeGameButton = new Button(this);
        this.nextFreeGameButton.interval = 60;
        this.nextFreeGameButton.listener = new ThirdButtonListener(this, Objects.requireNonNull(this.collectButton));
        this.doubleButton2 = new Button(this);
        this.doubleButton2.interval = 1;
        this.doubleButton2.listener = new DoubleStepListener(this, Objects.requireNonNull(this.collectButton));
        this.spinButton = new Button(this);
        this.spinButton.interval = 5;
        this.spinButton.listener = new ButtonReleaseListener(this, Objects.requireNonNull(this.collectButton));
        this.autoSprite.x = 574.0F;
        this.autoSprite.y = 12.0F;
        for (int line = 0; line < this.maxLines; ++line)
        {
            if (line >= 0 && line <= 8 || line == 18)
            {
                this.lineSprites[line].x = 12.0F;
            }
            else
            {
                this.lineSprites[line].x = 60.0F;
            }
            this.lineFrames[line] = new Sprite(this);
            this.lineFrames[line].setBackground("Graphics\\Lines\\Frames\\" + line + ".bmp");
        }
        // The 21 fixed y positions are guarded only by maxLines > 0, so lineSprites must have at
        // least 21 entries.
        if (this.maxLines > 0)
        {
            this.lineSprites[0].y = 204.0F;
            this.lineSprites[1].y = 142.0F;
            this.lineSprites[2].y = 267.0F;
            this.lineSprites[3].y = 86.0F;
            this.lineSprites[4].y = 117.0F;
            this.lineSprites[5].y = 114.0F;
            this.lineSprites[6].y = 123.0F;
            this.lineSprites[7].y = 123.0F;
            this.lineSprites[8].y = 123.0F;
            this.lineSprites[9].y = 86.0F;
            this.lineSprites[10].y = 233.0F;
            this.lineSprites[11].y = 127.0F;
            this.lineSprites[12].y = 236.0F;
            this.lineSprites[13].y = 123.0F;
            this.lineSprites[14].y = 241.0F;
            this.lineSprites[15].y = 151.0F;
            this.lineSprites[16].y = 242.0F;
            this.lineSprites[17].y = 86.0F;
            this.lineSprites[18].y = 213.0F;
            this.lineSprites[19].y = 213.0F;
            this.lineSprites[20].y = 68.0F;
        }
        this.inputLocked = true;
        this.bonusPending = false;
        this.spareCounter = 0;
        this.winCount = 0;
        // The tint starts white, so the first onHighlightTick dims it.
        this.tint.set(1.0F, 1.0F, 1.0F, 1.0F);
        this.highlightButton = new Button(this);
        this.highlightButton.interval = 5;
        this.highlightButton.setEnabled(false);
        this.highlightButton.listener = new FourthButtonListener(this, Objects.requireNonNull(this.collectButton));
        this.pourButton = new Button(this);
        // The pour button runs at six times the highlight interval, 30 against 5.
        this.pourButton.interval = this.highlightButton.interval * 6;
        this.pourButton.setEnabled(false);
        this.pourButton.listener = new CollectStepListener(this, Objects.requireNonNull(this.collectButton));
        this.freeGameCounterButton = new Button(this);
        this.freeGameCounterButton.interval = 10;
        this.freeGameCounterButton.setEnabled(false);
        this.freeGameCounterButton.listener = new FifthButtonListener(this, Objects.requireNonNull(this.collectButton));
        this.freeGameStartButton = new Button(this);
        this.freeGameStartButton.interval = 40;
        this.freeGameStartButton.setEnabled(false);
        this.freeGameStartButton.listener = new SixthButtonListener(this, Objects.requireNonNull(this.collectButton));
        this.linesEnabled = false;
        this.betChanged = true;
        this.symbolMode = 0;
        // With FreeGame queued, auto mode can still act in rsFreeGamesIdle (see the gate in
        // onIndex).
        this.ringQueue.add(FeatureType.FreeGame);
        this.screenWidth = 30;
        this.screenHeight = 1;
        this.freeGameType = -1;
    }
    
    protected void onSpinReset()
    {
    
    }
    
    @Override
    protected void onStateExit()
    {
        // Every state exit puts the info message back.
        this.stateMachine.setMessage(BonusMessage2.bmInfo);
    }
    
    @Override
    protected void onBeforeWin()
    {
    
    }
    
    @Override
    protected void onCollectStart()
    {
    
    }
    
    @Override
    protected void endMultiply()
    {
        // bonusPending is set before the base class ends the multiply step.
        this.bonusPending = true;
        super.endMultiply();
    }
    
    @Override
    protected void showFreeGamesIntro()
    {
        super.showFreeGamesIntro();
        // selectedValue points at the last winning line, index spinTotal - 1.
        this.stateMachine.selectedValue = this.model.spinTotal - 1;
        this.stateMachine.setMessage(BonusMessage2.bmStartFreeGames);
        ((SoundEffect)GameState.connection.sounds.sounds.get(this.freeGamesSoundIndex)).play();
        // The start button then leads to onStartFreeGamesPressed, which begins the pour.
        this.freeGameStartButton.setEnabled(true);
    }
    
    @Override
    protected void onFreeStart()
    {
    
    }
    
    // A line of -1 highlights the scatter symbols on every reel instead of a pay line
    protected void drawLineHighlights(int line, int reel, int pay)
    {
        // Fills sprite positions for one winning line, or for every scatter cell when line is -1.
        // reel is used as the combination index into model.lines and symbolAt, and pay selects the
        // justification in model.slots.
        float lineX = 0.0F;
        float winY = 0.0F;
        int bigReelX = 0;
        int bigReelY = 0;
        if (line != -1)
        {
            lineX = this.lineSprites[line].x;
            winY = this.lineSprites[line].y;
            // The line sprite takes the current tint so it blinks with the frames.
            this.lineSprites[line].color.copyFrom(this.tint);
            this.lineSprites[line].setPosition(lineX, winY);
        }
        if (line != -1)
        {
            for (int row = 0; row < 3; ++row)
            {
                for (int col = 0; col < 5; ++col)
                {
                    // A cell is part of this line when reelGridNext marks it with 1 and
                    // reelStrips[line] places the line on this row for this column.
                    if (this.model.reelGridNext.hands[row].cards[col] == 1 && this.model.reelStrips[line].cards[col] == row)
                    {
                        // Cell position is reelX plus reelStepX per column and reelY plus
                        // spinSpeed per row.
                        float winX = this.reelX + this.reelStepX * col;
                        float cellY = this.reelY + this.spinSpeed * row;
                        int symbol = this.symbolAt(this.symbolMode, row, col, reel);
                        this.freeGameSprites[symbol].offsetX = winX;
                        this.freeGameSprites[symbol].offsetY = cellY;
                        // Left-justified wins light columns 0 to count-1. Right-justified wins
                        // light columns above 5 - count - 1, so a count of 3 lights columns 0 to 2
                        // or columns 2 to 4.
                        if (this.model.slots[pay] == Justification.LeftJustify && col <= this.model.lines[reel].count - 1
                                || this.model.slots[pay] == Justification.RightJustify && col > 5 - this.model.lines[reel].count - 1)
                        {
                            this.freeGameSprites[symbol].applyOffset();
                            this.lineFrames[line].color.copyFrom(this.tint);
                            this.lineFrames[line].setPosition(winX - 3.0F, cellY - 2.0F);
                        }
                    }
                }
            }
        }
        else
        {
            // For each column, a scatter in any row wins, and the first scatter found ends the
            // search. A bonusSymbol on reels 1 to 3 is remembered and its position is used only
            // when no scatter follows it in that column.
            for (int col = 0; col < 5; ++col)
            {
                boolean winFound = false;
                boolean calcX = true;
                boolean bigReelSymbolFound = false;
                for (int row = 0; row < 3; ++row)
                {
                    if (this.model.reelGrid.hands[row].cards[col] == this.model.scatterSymbol)
                    {
                        lineX = this.reelX + this.reelStepX * col;
                        winY = this.reelY + this.spinSpeed * row;
                        winFound = true;
                        calcX = true;
                        break;
                    }
                    if ((col == 1 || col == 2 || col == 3) && this.model.reelGrid.hands[row].cards[col] == this.model.bonusSymbol)
                    {
                        bigReelX = this.reelX + this.reelStepX * col;
                        bigReelY = this.reelY + this.spinSpeed * row;
                        calcX = false;
                        bigReelSymbolFound = true;
                    }
                }
                // calcX is false only when a bonus symbol was found and no scatter came after it,
                // so the bonus cell's position replaces the scatter position.
                if (!calcX)
                {
                    lineX = bigReelX;
                    winY = bigReelY;
                }
                if (winFound || bigReelSymbolFound)
                {
                    // The scatter sprite and frame 7 are placed even when the cell holds the bonus
                    // symbol.
                    int symbol = this.model.scatterSymbol;
                    this.freeGameSprites[symbol].offsetX = lineX;
                    this.freeGameSprites[symbol].offsetY = winY;
                    this.freeGameSprites[symbol].applyOffset();
                    this.lineFrames[7].color.copyFrom(this.tint);
                    this.lineFrames[7].setPosition(lineX - 3.0F, winY - 2.0F);
                }
            }
        }
    }
    
    @Override
    protected void onRoundEnd(Object src)
    {
        ((Button)src).setEnabled(false);
        this.stateMachine.setMessage(BonusMessage2.bmInfo);
        // The queue is rebuilt from model.paylines each round. When it is empty, play goes to free
        // games or to idle.
        this.bonusQueue.clear();
        this.bonusQueue.addAll(this.model.paylines);
        if (this.bonusQueue.size() == 0)
        {
            if (this.model.isFreeGame)
            {
                this.startFreeGames();
            }
            else
            {
                this.returnToIdle();
            }
        }
        else
        {
            this.processBonusQueue();
        }
    }
    
    public void advanceCollect(Object src)
    {
        // The blinking and its sound stop before the next line starts its own.
        this.pourButton.setEnabled(false);
        this.highlightButton.setEnabled(false);
        this.lineAnimating = false;
        ++this.bonusIndex;
        if (this.bonusIndex < this.model.spinTotal)
        {
            this.nextSpinStep();
        }
        else
        {
            this.processPrizeLines();
        }
    }
    
    @Override
    protected void requestAttendant()
    {
        // The attendant message is set before the base class handles the request.
        this.stateMachine.setMessage(BonusMessage2.bmCallAttendant);
        super.requestAttendant();
    }
    
    @Override
    protected void showAttendant(boolean shouldDouble)
    {
        // Hides the take-or-risk prompt and hands the bet and the total win to the double-up
        // screen.
        this.showingPrize = false;
        this.stateMachine.showRisk(false);
        this.onCollectStart();
        ((DoubleUpScreen4)this.attendantScreen).lastBet = this.betPerLine;
        ((DoubleUpScreen4)this.attendantScreen).lastWin = this.betLines;
        this.doubleGameActive = true;
        this.stateMachine.setMessage(BonusMessage2.bmDoubleGame);
        ((DoubleUpScreen4)this.attendantScreen).state = DoubleState5.dsEntry;
        ((DoubleUpScreen4)this.attendantScreen).moveBy(this.width);
        ((DoubleUpScreen4)this.attendantScreen).displayedBet = this.model.totalWin;
        this.doubleButton2.setEnabled(true);
    }
    
    @Override
    protected void onSetup()
    {
        switch (this.state)
        {
            case rsShowLines:
            case rsShowFreeGamesIntro:
            case rsFreeGamesWaitStart:
            case rsPourFreeGames:
            case rsShowMagLines:
                // In these states the line at bonusIndex is drawn: symbolIds gives the line,
                // payloadBuffer the combination and bonusIndex the pay entry.
                this.drawLineHighlights(this.model.symbolIds[this.bonusIndex], this.model.payloadBuffer[this.bonusIndex], this.bonusIndex);
                break;
            case rsCheckWinLine:
                // Relies on currentPrizeLine being 0 or more, which nextPrizeLine ensures before
                // it enters rsCheckWinLine.
                this.drawLineHighlights(this.model.symbolIds[this.currentPrizeLine], this.model.payloadBuffer[this.currentPrizeLine], this.currentPrizeLine);
                break;
            case rsIdle:
                // Bet lines are redrawn only after a bet change. The last bet line first takes the
                // tint.
                for (int line = 0; line < this.betLines; ++line)
                {
                    if (this.betChanged)
                    {
                        if (line == this.betLines - 1)
                        {
                            this.lineSprites[line].color.copyFrom(this.tint); this.stopLine(line);
                        }
                        else
                        {
                            this.stopLine(line);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onRingStopped()
    {
        // No prize line is on show when the reels have just stopped.
        this.currentPrizeLine = -1;
        this.showingPrize = false;
        int symbol = this.model.stage;
        int count = 0;
        for (int row = 0; row < 3; ++row)
        {
            for (int col = 0; col < 5; ++col)
            {
                if (this.model.reelGrid.hands[row].cards[col] == symbol)
                {
                    ++count;
                }
            }
        }
        // When any cell shows model.stage, the count is kept and the win animation hook runs from
        // index 0.
        if (count > 0)
        {
            this.winCount = count;
            this.winIndex = 0;
            this.onStartWinAnimation();
        }
        if (this.model.paylines.containsFlag(BonusFlag.PrizeLines))
        {
            this.stateMachine.pendingValue = this.model.levels[this.bonusIndex];
            this.stateMachine.bonusLevel = this.model.symbolIds[0] + 1;
            // maxBet is zeroed here so nextSpinStep can add each line's value to it from the
            // start.
            this.stateMachine.maxBet = 0;
            this.waitButton.interval = 12;
        }
        for (int row = 0; row < 3; ++row)
        {
            for (int col = 0; col < 5; ++col)
            {
                // Every winning cell restarts and shows the sprite of the symbol it holds.
                if (this.model.reelGridNext.hands[row].cards[col] == 1)
                {
                    byte winSymbol = this.model.reelGrid.hands[row].cards[col];
                    this.freeGameSprites[winSymbol].restart();
                    this.freeGameSprites[winSymbol].setEnabled(true);
                }
            }
        }
        this.model.consumeFreeSpin();
        // The wait interval is 1 in normal play and 12 in free games, and this overrides any
        // interval set in the PrizeLines branch above.
        if (!this.model.isFreeGame)
        {
            this.waitButton.interval = 1;
        }
        else
        {
            this.waitButton.interval = 12;
        }
        this.waitButton.setEnabled(true);
    }
    
    @Override
    protected void nextSpinStep()
    {
        // The kind is the symbol index of the combination that payloadBuffer gives for the line on
        // show.
        int kind = this.model.lines[this.model.payloadBuffer[this.bonusIndex]].index;
        this.lineAnimating = true;
        // Symbols with their own sound play it once instead of the blinking sound
        for (int i = 0; i < this.soundCount; ++i)
        {
            if (kind == this.soundLineKinds[i])
            {
                ((SoundEffect)GameState.connection.sounds.sounds.get(this.lineSoundIds[i])).play();
                this.lineAnimating = false;
                break;
            }
        }
        this.pourButton.setEnabled(true);
        this.highlightButton.setEnabled(true);
        this.stateMachine.selectedValue = this.bonusIndex;
        this.stateMachine.pendingValue = this.model.levels[this.bonusIndex];
        this.stateMachine.bonusLevel = this.model.symbolIds[this.bonusIndex] + 1;
        this.stateMachine.maxBet += this.stateMachine.pendingValue;
        this.stateMachine.setMessage(BonusMessage2.bmPrizeLine);
        GameState.vibrate2(200);
    }
    
    @Override
    protected void onIdleStart()
    {
        this.stateMachine.setMessage(BonusMessage2.bmTakeOrRisk);
    }
    
    @Override
    protected void resolveRound()
    {
        // Runs when the double-up screen hands control back, and unlocks input.
        this.register();
        this.inputLocked = false;
        this.doubleCardButton.setEnabled(true);
        if (this.boolValue)
        {
            // When boolValue is set, a non-zero frameCount from the double screen is replayed as a
            // key through onIndex.
            if (this.attendantScreen.frameCount != 0)
            {
                this.onIndex(this.attendantScreen.frameCount);
            }
        }
        else
        {
            // Auto mode comes back from the double screen, since it may have been changed there.
            this.autoMode = ((DoubleUpScreen4)this.attendantScreen).autoMode;
            if (((DoubleUpScreen4)this.attendantScreen).gameEnded)
            {
                // A finished double game keeps its roundBet as bonusWin and shows the completion
                // message.
                this.bonusPending = true;
                this.bonusWin = ((DoubleUpScreen4)this.attendantScreen).roundBet;
                this.stateMachine.setMessage(BonusMessage2.bmDoubleComplete);
            }
            else
            {
                this.bonusPending = false;
            }
            this.returnToIdle();
        }
    }
    
    @Override
    protected void outputBonus(Object src)
    {
    
    }
    
    @Override
    protected void incrementBet()
    {
        super.incrementBet();
        // A bet change stops the line sound and enables the highlight blinking again.
        this.lineAnimating = false;
        this.highlightButton.setEnabled(true);
    }
    
    @Override
    protected void onStartDone(Object src)
    {
        ((Button)src).setEnabled(false);
    }
    
    @Override
    protected void playBonusEndSound()
    {
    }
    
    @Override
    protected void prepareTurns()
    {
        // The rotation message is set before the base class prepares the turns.
        this.stateMachine.setMessage(BonusMessage2.bmRotation);
        super.prepareTurns();
    }
    
    @Override
    protected void drawSymbols()
    {
        // Only in rsShowFreeGamesIntro is anything drawn. The one sprite for model.stage is moved
        // to each cell holding that symbol, and applyOffset runs after every move.
        int symbol = this.model.stage;
        switch (this.state)
        {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; ++row)
                {
                    for (int col = 0; col < 5; ++col)
                    {
                        if (this.model.reelGrid.hands[row].cards[col] == symbol)
                        {
                            this.freeGameSprites[symbol].offsetX = this.reelX + this.reelStepX * col;
                            this.freeGameSprites[symbol].offsetY = this.reelY + this.spinSpeed * row;
                            this.freeGameSprites[symbol].applyOffset();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
