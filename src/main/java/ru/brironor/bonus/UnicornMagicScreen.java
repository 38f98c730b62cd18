/*
 * Configures and draws one slot-game screen. initScreen sets reel geometry, line counts and turn
 * values before calling super.initScreen, so the superclass setup runs with them. After that call
 * it sets rowCount and spin speed, loads sounds, attaches listeners and builds one looping
 * animated sprite per symbol. drawCounters draws the bet, win and meter numbers for the current
 * state at fixed positions on a 640x480 screen.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class UnicornMagicScreen extends SlotGameScreen
{
    @Override protected void updateFrame() { super.updateFrame(); }

    @Override
    public void initScreen(GameClient view)
    {
        // pos is filled in at the end of setup and handed to setBonusPosition.
        ContextPoint pos = new ContextPoint(GameState.loaderState);
        width = 640;
        height = 480;
        model = new UnicornModel(this);
        model.setView(view);
        // The bonus panel and the free-game layer share one model, and the panel's baseScreen
        // points at the free-game layer.
        attendantScreen = new MingDynastyBonusPanel(this, (GameModel3)model);
        eventLog = new UnicornFreeGameLayer(this);
        eventLog.model = (GameModel3)model;
        ((BaseGameScreen)attendantScreen).baseScreen = eventLog;
        maxLines = 9;
        lineCount = maxLines;
        // Copies 2 × maxLines = 18 points, so linePositions and reelPositions must each hold at
        // least 18 entries.
        for (int ai = 0; ai < maxLines * 2; ai++)
            reelPositions[ai] = new ContextPoint(GameState.loaderState, linePositions[ai].x, linePositions[ai].y);
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        symbolCount = 13;
        reelX = 42;
        reelY = 77;
        reelStepX = 114;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        super.initScreen(view);
        // These two are set after super.initScreen, so they are the values in force once setup
        // finishes.
        rowCount = 112;
        spinSpeed = 100;
        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;

        // Hold sounds
        for (int i = 0; i < 5; i++) {
            // All five slots load the same hold sound; lineSounds[0] later becomes turnSoundBase.
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }
        UnicornMagicRecord.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // Bonus sounds
        for (int i = 0; i < 5; i++)
        {
            // Files are numbered 1 to 5 for i = 0..4; each listener wraps SoundEffect.instance,
            // which requireNonNull rejects with NullPointerException if it is null.
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener =
                new PrizeMultSoundListener7(this, Objects.requireNonNull(SoundEffect.instance));
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        for (int i = 0; i < 3; i++)
        {
            // Three prize-value sounds, numbered 1 to 3, each given its own listener.
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect)GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener =
                new PrizeValSoundListener7(this, Objects.requireNonNull(SoundEffect.instance));
        }

        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect)GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;

        autoStartSound  = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound   = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound      = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex  = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);

        lineSoundBase = UnicornMagicRecord.creditSound;
        turnSoundBase = lineSounds[0];
        ((BaseGameScreen)attendantScreen).pourSound = pourSound;

        // Animated symbol sprites
        int minFrame = 0;
        int maxFrame = 0;
        // Symbols 4 and 6 share frame values, and 7 to 11 use 2 and 2; symbol 12 has no case, so
        // it keeps the values left by symbol 11, which are 2 and 2.
        for (int i = 0; i < symbolCount; i++)
        {
            switch (i)
            {
                case 0: minFrame = 50; maxFrame = 18; break;
                case 1: minFrame = 34; maxFrame = 9; break;
                case 2: minFrame = 27; maxFrame = 9; break;
                case 3: minFrame = 25; maxFrame = 9; break;
                case 4:
                case 6: minFrame = 46; maxFrame = 9; break;
                case 5: minFrame = 38; maxFrame = 9; break;
                case 7: case 8: case 9: case 10: case 11:
                    minFrame = 2; maxFrame = 2; break;
            }
            freeGameSprites[i] = new FrameAnimation(this);
            // Each symbol i from 0 to 12 loads Graphics\Tile\AnimSymb\<i>.bmp and starts disabled
            // on layer 10.
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", minFrame, maxFrame);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }
        // Only the sprite at model.stage gets the intro listener, so model.stage must lie in 0..12
        // at this point.
        freeGameSprites[model.stage].changeListener =
            new FreeIntroChangeListener2(this, Objects.requireNonNull(freeGameSprites[model.stage]));
        freeGameSprites[model.stage].loop = true;
        freeIntroFrames = 1;
        pos.x = 309;
        pos.y = 33;
        setBonusPosition(pos);
        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
    }

    /**
     * The superclass exit handling runs first, then the bonusHitAreas regions are drawn.
     */
    @Override
    protected void onStateExit()
    {
        super.onStateExit();
        drawNow(UnicornMagicRecord.bonusHitAreas);
    }

    /**
     * boolValue hides the bet numbers and, at the end, forces the meter to model.getUnitCount().
     * Bet per line and line count appear only when allowBetChange is set; the total bet is
     * betLines × betPerLine, for example 9 × 5 = 45.
     */
    @Override
    protected void drawCounters(int amount)
    {
        int display = 0;
        if (!boolValue)
        {
            if (allowBetChange)
            {
                backFont.drawNumber(600.0F, 401.0F, betPerLine, -1, -1);
                lineNumFont.drawNumber(600.0F, 422.0F, betLines, -1, -1);
            }
            backFont.drawNumber(600.0F, 455.0F, betLines * betPerLine, -1, -1);
        }
        int winDisplay;
        switch (state)
        {
            case rsShowLines:
            case rsFreeGamesIdle:
                winDisplay = 0;
                // Sums model.levels[0..bonusIndex] inclusive; for example, levels 10, 20, 5 with
                // bonusIndex 1 give 30.
                for (int ai = 0; ai <= bonusIndex; ai++)
                    winDisplay += model.levels[ai];
                if (!model.isFreeGame)
                {
                    winImage.setPosition(370F, 462F);
                    paysFont.drawNumber(414F, 462F, winDisplay, -1, -1);
                }
                display = winDisplay;
                break;
            case rsShowFreeResult:
                display = model.totalWin;
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                winImage.setPosition(370F, 462F);
                paysFont.drawNumber(414F, 462F, model.totalWin, -1, -1);
                display = 0;
                break;
            // display ends as 0 in every branch here; in a free game the remaining win is drawn
            // with freeWinFont at bonusPosition rather than with paysFont.
            case rsPouringMoney:
                if (!boolValue)
                {
                    if (!model.isFreeGame)
                    {
                        winImage.setPosition(370F, 462F);
                        paysFont.drawNumber(414F, 462F, winRemaining, -1, -1);
                        display = 0;
                    }
                    else
                        freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winRemaining, -1, -1);
                }
                display = 0;
                break;
            case rsIdle:
                if (doublePending)
                {
                    winnerPaidImage.setPosition(350F, 462F);
                    paysFont.drawNumber(470F, 462F, lastWin, -1, -1);
                }
                display = 0;
                break;
            default:
                display = 0;
                break;
        }

        // Free-game total win
        if (model.isFreeGame)
        {
            int freeWin;
            switch (state)
            {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    freeWin = display + model.bonusPayout;
                    break;
                case rsFreeGamesWaitStart:
                    freeWin = model.totalWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    freeWin = model.totalWin + model.bonusPayout;
                    break;
                default:
                    freeWin = model.bonusPayout;
                    break;
            }
            winImage.setPosition(370F, 462F);
            paysFont.drawNumber(414F, 462F, freeWin, -1, -1);
        }

        // Meter
        switch (state)
        {
            // While pouring without boolValue, the meter is getUnitCount() minus winRemaining, for
            // example 500 − 120 = 380; with boolValue this value is replaced by the check below.
            case rsPouringMoney:
                if (!boolValue)
                    amount = model.getUnitCount() - winRemaining;
                else
                    amount = winAmount - winRemaining;
                break;
            default:
                break;
        }
        if (boolValue)
            amount = model.getUnitCount();
        backFont.drawNumber(177F, 455F, amount, -1, -1);
    }

    @Override protected String getTag() { return "UnicornMagic"; }
    /**
     * Returns 69, the same number as UnicornMagicRecord's rank.
     */
    @Override protected int getFreeIndex() { return 69; }
}
