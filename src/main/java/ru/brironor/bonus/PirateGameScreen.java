/*
 * Runs a 640x480 nine-line slot screen that has a chest bonus round, layering its own drawing and
 * hud mode changes over the base slot screen's round flow. initScreen builds the model and the
 * double-risk, free-game and chest screens. It copies reel geometry and symbol sprites into the
 * chest screen, loads sounds into the static ids of PirateResources and hands the shared hud to
 * the other screens. Every hook below dereferences hud, reels2, chestAnim or bonusGame, so
 * initScreen must run first. Bonus 2 plays a chest animation in its intro state, and the chest
 * screen calls back through onPlayPressed, which forwards a key or ends the bonus.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;

public class PirateGameScreen extends ru.brironor.main.SlotGameScreen
{
    /**
     * Info panel whose mode follows the round; initScreen also hands it to the double-risk,
     * free-games and chest screens, so all of them switch the same panel.
     */
    private BonusScreen3 hud;
    private Sprite winCaption;
    /**
     * Started for each shown win line, stopped before prize lines are processed, and refreshed
     * after a round resolves.
     */
    private ManController bonusGame;
    /**
     * Chest bonus screen; initScreen gives it this screen's backdrop, first ten symbol sprites and
     * reel geometry, and its update listener calls onPlayPressed.
     */
    private ChestBonusScreen reels2;
    private FrameAnimation chestAnim;

    /**
     * initScreen copies the first maxLines * 2 entries into reelPositions, so all 18 are used with
     * 9 lines and the array must never be shorter. The first nine sit at x 16 and the last nine at
     * x 592, with y values in nearly the same order in both columns.
     */
    private ru.brironor.main.ContextPoint[] slotPositions = {
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 161),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 32),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 289),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 97),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 225),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 64),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 257),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 193),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  16, 129),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 161),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 33),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 289),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 97),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 225),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 65),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 257),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 193),
            new ru.brironor.main.ContextPoint(  GameState.loaderState,  592, 129) };

    private void hideBonusIntro()
    {
        // Passes false through setSpinEnabled to reels2.onPause; reached only from onChestAnimStop
        // during the bonus 2 intro.
        setSpinEnabled(false);
    }

    private void onChestAnimStop(Object ea)
    {
        chestAnim.setEnabled(false);
        // The animation is hidden whatever the state, but the intro is closed only while the round
        // is still in rsShowBonus2Intro.
        if (state == ru.brironor.main.RoundState.rsShowBonus2Intro)
            hideBonusIntro();
    }

    private void setSpinEnabled(boolean flag)
    {
        // The flag goes unchanged to onPause: true when isBonusHandled accepts an automatic bonus
        // 2, false when the chest intro ends.
        reels2.onPause(flag);
    }

    @Override
    protected void onLinesShown()
    {
        // Starts the win display before the base class handles the shown lines.
        bonusGame.beginWin();

        super.onLinesShown();
    }

    @Override
    protected void collectWin()
    {
        // The hud switches to take-prize before the base class collects the win.
        hud.setMode(BonusType.bmTakePrize);

        super.collectWin();
    }

    @Override
    protected void onBeforeSpin()
    {
        // Steps the info message one frame per spin and wraps at frameCount; with 4 frames, a
        // frame of 3 goes to 0.
        hud.infoFrame++;
        if (hud.infoFrame >= hud.infoMessage.frameCount)
            hud.infoFrame = 0;

        hud.setMode(BonusType.bmInfo);
    }

    @Override
    protected void processPrizeLines()
    {
        hud.index = 0;
        // Stops the win display and resets the hud line index before the base class processes
        // prize lines.
        bonusGame.stopWin();
        super.processPrizeLines();
        // Scans rows 0 to 2 and columns 0 to 4; a cell counts when reelGridNext marks it 1 and
        // reelGrid holds reelSetup.values[0]. The break leaves only the column loop, so the joker
        // sprite can be restarted once for each row that matches.
        for (int i = 0; i <= 2; i++)
        {
            for (int j = 0; j < 5; j++)
                if (model.reelGridNext.hands[i].cards[j] == 1 && model.reelGrid.hands[i].cards[j] == model.reelSetup.values[0])
                {
                    freeGameSprites[0].restart();
                    freeGameSprites[0].setEnabled(true);
                    break;
                }
        }
    }

    /**
     * Called by the chest screen's update listener. With boolValue set, it only forwards the chest
     * screen's pressed key, and 0 forwards nothing. Otherwise Bonus2 leaves the queue. If nothing
     * else is queued and no free game runs, the model settles and reels2.totalWin is poured. In
     * every other case the next queued bonus is processed.
     */
    protected void onPlayPressed()
    {
        register();

        if (boolValue)
        {
            if (reels2.pressedKey != 0)
                onIndex(reels2.pressedKey);
        }
        else
        {
            bonusQueue.removeFlag(ru.brironor.main.BonusFlag.Bonus2);
            if (bonusQueue.size() == 0 && !model.isFreeGame)
            {
                model.settleWin();
                startPouring(reels2.totalWin);
            }
            else
                processBonusQueue();
        }
    }

    @Override
    protected void processBonus2()
    {
        // Plays the chest animation forward from its first frame and enters rsShowBonus2Intro, the
        // state in which drawSymbols places it over chest cells.
        chestAnim.forward = true;
        chestAnim.restart();
        chestAnim.setEnabled(true);
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.bonus2Sound)).play();
        setState(ru.brironor.main.RoundState.rsShowBonus2Intro);
    }

    @Override
    public void onIndex(int key)
    {
        // Key 13 with mask 512 is the pairing in mainButtons and bonusTwoButtons. The key sound
        // plays only when bit 512 is set in getCount(), but the base class gets the key either
        // way.
        if (key == 13 && (getCount() & 512) != 0)
            ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.sndKey)).play();

        super.onIndex(key);
    }

    @Override
    protected void setLineHighlight(int line, boolean on)
    {
        // Redraws the whole frame in layer order, each draw covering the last: reels, background,
        // symbols, panels, line overlays, lines, hud, win display, then the auto marker. The on
        // flag is unused, and line becomes positionPanels' right-hand figure unless the state
        // replaces it.
        updateReels();
        backgroundSprite.draw();
        drawSymbols();
        positionPanels(line);
        onSetup();
        drawLines();
        hud.draw();
        bonusGame.update();

        if (autoMode)
            autoSprite.draw();
    }

    @Override
    public void initScreen(GameClient connection)
    {
        width = 640;
        height = 480;
        // The model is created and bound to the connection before the three sub-screens, since
        // each of them receives it.
        model = new BonusSprite2(this);
        model.setView(connection);
        attendantScreen = new ru.brironor.app.DoubleRiskScreen(this, model);
        freeGamesScreen = new BonusScreen2(this, model);
        reels2 = new ChestBonusScreen(this, model);
        reels2.updateListener = new ScreenUpdateListener(reels2)
        {
            @Override
            public void onUpdate(Object ea)
            {
                onPlayPressed();
            }
        };
        // Nine lines, all active; the copy loop gives each line two points, one from each column
        // of slotPositions.
        maxLines = 9;
        lineCount = maxLines;
        for (int k = 0; k < maxLines * 2; k++)
        {
            reelPositions[k] = new ru.brironor.main.ContextPoint(GameState.loaderState);
            reelPositions[k].x = slotPositions[k].x;
            reelPositions[k].y = slotPositions[k].y;
        }

        // Five line-count steps from 1 to 9 by twos, the last equal to maxLines.
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        // spinSpeed is 98 while super.initScreen runs and when it is copied into
        // reels2.rowSpacing, then becomes 96. drawSymbols uses 96 as the row step, so cell (row 2,
        // column 4) sits at 48 + 112*4 = 496 and 32 + 96*2 = 224.
        spinSpeed = 98;
        symbolCount = 10;
        reelX = 48;
        reelY = 32;
        reelStepX = 112;
        turnsBase = 10;
        turnsStep = 2;
        initialTurns = 24;
        // Runs after the geometry fields above are set and before the code below reads
        // backgroundSprite, symbolSprites, lineSprites, autoSprite and the fonts.
        super.initScreen(connection);
        reels2.backdrop = backgroundSprite;
        // The chest screen shares the same ten sprites as symbolCount, so both screens draw
        // identical symbols.
        for (int i1 = 0; i1 < 10; i1++)
            reels2.gridCells[i1] = symbolSprites[i1];

        reels2.startX = reelX;
        reels2.columnSpacing = reelStepX;
        reels2.startY = reelY;
        reels2.rowSpacing = spinSpeed;
        rowCount = 96;
        spinSpeed = 96;
        // Each loadSound result is an id kept in a static field of PirateResources, and playback
        // looks it up in sounds.sounds. Tone.wav is loaded four times, once for each tone id.
        PirateResources.sndLeft = GameState.connection.sounds.loadSound("Sounds\\Left.wav", this);
        PirateResources.sndRight = GameState.connection.sounds.loadSound("Sounds\\Right.wav", this);
        PirateResources.sndKey = GameState.connection.sounds.loadSound("Sounds\\Key.wav", this);
        PirateResources.toneSound1 = GameState.connection.sounds.loadSound("Sounds\\Tone.wav", this);
        PirateResources.toneSound2 = GameState.connection.sounds.loadSound("Sounds\\Tone.wav", this);
        PirateResources.toneSound3 = GameState.connection.sounds.loadSound("Sounds\\Tone.wav", this);
        PirateResources.toneSound4 = GameState.connection.sounds.loadSound("Sounds\\Tone.wav", this);
        PirateResources.holdSound1 = GameState.connection.sounds.loadSound("Sounds\\Hold1.wav", this);
        PirateResources.holdSound2 = GameState.connection.sounds.loadSound("Sounds\\Hold2.wav", this);
        PirateResources.holdSound3 = GameState.connection.sounds.loadSound("Sounds\\Hold3.wav", this);
        PirateResources.holdSound4 = GameState.connection.sounds.loadSound("Sounds\\Hold4.wav", this);
        PirateResources.holdSound5 = GameState.connection.sounds.loadSound("Sounds\\Hold5.wav", this);
        PirateResources.dblLossSound = GameState.connection.sounds.loadSound("Sounds\\DblLoss.wav", this);
        PirateResources.dblWinSound = GameState.connection.sounds.loadSound("Sounds\\DblWin.wav", this);
        PirateResources.dblSound = GameState.connection.sounds.loadSound("Sounds\\Dbl.wav", this);
        PirateResources.bonusIntroSound = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        PirateResources.bonusOgSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BonusOg.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.bonusOgSound)).looping = true;
        PirateResources.bonusStartSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BonusStart.wav", this);
        PirateResources.bonusShagSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BonusShag.wav", this);
        PirateResources.crystalRedSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\CrystalRed.wav", this);
        PirateResources.crystalGreenSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\CrystalGreen.wav", this);
        PirateResources.crystalWhiteSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\CrystalWhite.wav", this);
        PirateResources.crystalBlueSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\CrystalBlue.wav", this);
        PirateResources.barrelLossSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BarrelLoss.wav", this);
        PirateResources.redManySound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\RedMany.wav", this);
        PirateResources.greenManySound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\GreenMany.wav", this);
        PirateResources.whiteManySound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\WhiteMany.wav", this);
        PirateResources.blueManySound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BlueMany.wav", this);
        PirateResources.openBarrelSound = GameState.connection.sounds.loadSound("Sounds\\Bonus\\OpenBarrel.wav", this);
        PirateResources.bonus2Sound = GameState.connection.sounds.loadSound("Sounds\\Bonus2.wav", this);
        PirateResources.bonus2OpenChestSound = GameState.connection.sounds.loadSound("Sounds\\Bonus2OpenChest.wav", this);
        PirateResources.bonus2PerSound = GameState.connection.sounds.loadSound("Sounds\\Bonus2Per.wav", this);
        PirateResources.awaySound = GameState.connection.sounds.loadSound("Sounds\\Away.wav", this);
        PirateResources.smplOpenSound = GameState.connection.sounds.loadSound("Sounds\\SmplOpen.wav", this);
        PirateResources.moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        PirateResources.rotateSound = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.rotateSound)).looping = true;
        PirateResources.stopSound = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        PirateResources.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        PirateResources.betSound = GameState.connection.sounds.loadSound("Sounds\\Bet.wav", this);
        // The *Base, pour and jackpot fields take ids loaded above, so these assignments must stay
        // after the loads.
        multSoundBase = PirateResources.toneSound1;
        // Builds names Hold1.wav to Hold5.wav from i + 1, so lineSounds[0] is Hold1.
        for (int i = 0; i < 5; i++)
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold" + (i + 1) + ".wav", this);

        pourSound = PirateResources.moneySound;
        jackPotSound = PirateResources.bonusIntroSound;
        turnSoundBase = PirateResources.betSound;
        autoSoundBase = PirateResources.rotateSound;
        lineWinSoundBase = PirateResources.stopSound;
        lineSoundBase = PirateResources.creditSound;
        winCaption = new Sprite(this);
        winCaption.setBackground("Graphics\\WinCapt.bmp");
        hud = new BonusScreen3(this);
        hud.game = model;
        // Every line gets a highlight from Lines\Stricted\1.bmp to 9.bmp, and both its sprites
        // share x 48 and, below, the same y.
        for (int i = 0; i < maxLines; i++)
        {
            lineSprites[i].x = 48F;
            lineHighlights[i] = new Sprite(this);
            lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            lineHighlights[i].x = 48F;
        }

        lineSprites[0].y = 176F;
        lineSprites[1].y = 48F;
        lineSprites[2].y = 288F;
        lineSprites[3].y = 96F;
        lineSprites[4].y = 64F;
        lineSprites[5].y = 80F;
        lineSprites[6].y = 192F;
        lineSprites[7].y = 192F;
        lineSprites[8].y = 96F;
        lineHighlights[0].y = 176F;
        lineHighlights[1].y = 48F;
        lineHighlights[2].y = 288F;
        lineHighlights[3].y = 96F;
        lineHighlights[4].y = 64F;
        lineHighlights[5].y = 80F;
        lineHighlights[6].y = 192F;
        lineHighlights[7].y = 192F;
        lineHighlights[8].y = 96F;
        betFont.spacing = 13;
        backFont.spacing = 16;
        // Plays once per start; its stop calls blinkBonus, which restarts it until zOrder reaches
        // 4.
        bonusSprite = new FrameAnimation(this);
        bonusSprite.setFrameRange("Graphics\\Tile\\BarrelBonusAnim.bmp", 9, -1);
        bonusSprite.setLayer(7);
        bonusSprite.loop = false;
        bonusSprite.stopListener = new StopListener(bonusSprite)
        {
            @Override
            public void onStop(Object ea)
            {
                blinkBonus();
            }
        };
        // A looping joker animation that processPrizeLines starts and drawSymbols moves onto the
        // matching cell.
        freeGameSprites[0] = new FrameAnimation(this);
        freeGameSprites[0].setFrameRange("Graphics\\Tile\\JockerAnim.bmp", 5, -1);
        freeGameSprites[0].setLayer(7);
        freeGameSprites[0].loop = true;
        chestAnim = new FrameAnimation(this);
        chestAnim.setFrameRange("Graphics\\Tile\\ChestBonusAnim.bmp", 5, -1);
        chestAnim.setLayer(7);
        chestAnim.loop = false;
        // Plays once. Its stop hides it through onChestAnimStop.
        chestAnim.stopListener = new StopListener(chestAnim)
        {
            @Override
            public void onStop(Object ea)
            {
                onChestAnimStop(ea);
            }
        };
        // The lines below route the double-risk, free-games and chest screens to the same hud, so
        // a mode set here shows on whichever screen is active.
        bonusGame = new ManController(this);
        ((ru.brironor.app.DoubleRiskScreen)attendantScreen).bonusScreen = hud;
        ((BonusScreen2)freeGamesScreen).controller2 = hud;
        reels2.modeView = hud;
        autoSprite.x = 484F;
        autoSprite.y = 42F;
        screenWidth = 381;
        screenHeight = 378;
        pendingLines = 0xFF000000;
    }

    @Override
    protected boolean isBonusHandled(ru.brironor.main.AutoBonusType flags)
    {
        boolean handled = true;
        // Only abBonus2 can be handled, and only when the play helper's prize holds the Bonus2
        // flag; the chest screen is then enabled and true returned, and every other case returns
        // false.
        if (flags == ru.brironor.main.AutoBonusType.abBonus2)
        {
            if (model.playHelper.containsPrize(ru.brironor.main.GameFactory.bonusFlagsOf(ru.brironor.main.BonusFlag.Bonus2)))
                setSpinEnabled(true);
            else
                handled = false;
        }
        else
            handled = false;

        return handled;
    }

    @Override
    protected void onStateExit()
    {
        // Leaves the state with the hud on play-to-credit and the main buttons drawn at once.
        hud.setMode(BonusType.bmPlayToCredit);
        drawNow(PirateResources.mainButtons);
    }

    public void playLineAnim(int line)
    {
        // line must be 0 to 8, since lineHighlights holds one sprite per line of maxLines.
        lineHighlights[line].draw();
    }

    @Override
    protected void showBonusPanel(boolean flag)
    {
        hud.setMode(BonusType.bmInfo);
        super.showBonusPanel(flag);
    }

    @Override
    protected void requestAttendant()
    {
        hud.setMode(BonusType.bmCallAttendant);
        super.requestAttendant();
    }

    @Override
    protected void onSetup()
    {
        // In idle, the first betLines highlights are drawn only while betChanged is set. In
        // rsShowLines, the lines up to and including bonusIndex are stopped. In the double-game
        // prompt and bonus intro, all spinTotal winning lines are. Other states draw nothing.
        switch (state)
        {
            case rsIdle:
                for (int i = 0; i < betLines; i++)
                    if (betChanged)
                        playLineAnim(i);
                break;

            case rsShowLines:
                for (int j = 0; j <= bonusIndex; j++)
                    stopLine(model.symbolIds[j]);
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                for (int k = 0; k < model.spinTotal; k++)
                    stopLine(model.symbolIds[k]);
                break;
        }
    }

    @Override
    protected void onRingStopped()
    {
        // With prize lines, the hud starts on the first winning line: weight 5 at 2 per line shows
        // 10, and counter is symbolIds[0] + 1.
        if (model.paylines.containsFlag(ru.brironor.main.BonusFlag.PrizeLines))
        {
            hud.setMode(BonusType.bmPrizeLine);
            hud.frameCount = model.lines[model.payloadBuffer[0]].weight * betPerLine;
            hud.counter = model.symbolIds[0] + 1;
            hud.index = bonusIndex;
            waitButton.interval = 12;
        }

        super.onRingStopped();
    }

    public void positionPanels(int lin)
    {
        // With boolValue clear, bet per line shows on both sides and the total bet at x 176; 3 per
        // line on 9 lines gives 27.
        if (!boolValue)
        {
            betFont.drawNumber(22F, 336F, betPerLine, -1, -1);
            betFont.drawNumber(601F, 336F, betPerLine, -1, -1);
            backFont.alignment = Alignment.alRight;
            backFont.drawNumber(176F, 0.0F, betPerLine * betLines, -1, -1);
        }

        // The win caption is drawn only in the four states that show a win amount.
        if (state == RoundState.rsShowLines ||
                state == RoundState.rsAskGoDoubleGame ||
                state == RoundState.rsShowBonusIntro ||
                state == RoundState.rsPouringMoney)
        {
            winCaption.x = 224F;
            winCaption.y = 0.0F;
            winCaption.draw();
        }

        switch (state)
        {
            case rsIdle:
            case rsTurns:
            case rsBeforeTurns:
            case rsRingStopped:
            case rsCallAttendant:
                backFont.alignment = Alignment.alRight;
                if (!boolValue)
                    backFont.drawNumber(352F, 0.0F, betLines, -1, -1);
                break;

            case rsShowLines:
                // Sums the lines shown so far: with bonusIndex 1, weights 4 and 10 at 2 per line
                // give 8 + 20 = 28.
                int v = 0;
                for (int j = 0; j <= bonusIndex; j++)
                    v += model.lines[model.payloadBuffer[j]].weight * betPerLine;

                backFont.alignment = Alignment.alRight;
                if (!boolValue)
                    backFont.drawNumber(384F, 0.0F, v, -1, -1);
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                backFont.alignment = Alignment.alRight;
                if (!boolValue)
                    backFont.drawNumber(384F, 0.0F, model.totalWin.intValue(), -1, -1);
                break;

            case rsPouringMoney:
                backFont.alignment = Alignment.alRight;
                if (!boolValue)
                    backFont.drawNumber(384F, 0.0F, winRemaining, -1, -1);
                break;
        }

        // Replaces lin while pouring: getUnitCount() of 100 with 30 remaining gives 70.
        switch (state)
        {
            case rsPouringMoney:
                if (!boolValue)
                    lin = model.getUnitCount() - winRemaining;
                else
                    lin = winAmount - winRemaining;
                break;
        }

        backFont.alignment = Alignment.alRight;
        // With boolValue set, the right-hand figure is always getUnitCount(), whatever the state
        // computed above.
        if (boolValue)
            lin = model.getUnitCount();

        backFont.drawNumber(592F, 0.0F, lin, -1, -1);
    }

    @Override
    protected void nextSpinStep()
    {
        // After the base step, the hud points at the line at the current bonusIndex, using the
        // same weight times betPerLine and line number as onRingStopped, and the win display
        // restarts.
        super.nextSpinStep();
        hud.frameCount = model.lines[model.payloadBuffer[bonusIndex]].weight * betPerLine;
        hud.counter = model.symbolIds[bonusIndex] + 1;
        hud.setMode(BonusType.bmPrizeLine);
        hud.index = bonusIndex;
        bonusGame.beginWin();
    }

    @Override
    protected void onIdleStart()
    {
        // Idle start always shows the take-or-risk prompt.
        hud.setMode(BonusType.bmTakeOrRisk);
    }

    @Override
    protected void resolveRound()
    {
        hud.setMode(BonusType.bmPlayToCredit);
        // The hud returns to play-to-credit before the base resolves the round, and the win
        // display refreshes after it.
        super.resolveRound();
        bonusGame.refresh();
    }

    @Override
    protected void resolveBonusRound()
    {
        super.resolveBonusRound();
    }

    @Override
    public void blinkBonus()
    {
        // zOrder counts finished plays. Starting from 0, stops one to three replay the animation,
        // and the fourth ends the intro, but only in rsShowBonusIntro.
        bonusSprite.zOrder++;
        if (bonusSprite.zOrder < 4)
        {
            bonusSprite.restart();
            bonusSprite.setEnabled(true);
        }
        else
        if (state == RoundState.rsShowBonusIntro)
            onIntroDone();
    }

    @Override
    protected void prepareTurns()
    {
        super.prepareTurns();
    }

    @Override
    protected String getTag()
    {
        return "Pirate";
    }

    @Override
    protected int getFreeIndex()
    {
        // Returns 33, the same value PirateResources sets as its rank.
        return 33;
    }

    @Override
    protected void drawSymbols()
    {
        // Overlays are moved only after the base has drawn the symbols; other states leave them
        // where they are.
        super.drawSymbols();
        switch (state)
        {
            case rsAskGoDoubleGame:
                for (int i = 0; i <= 2; i++)
                {
                    for (int j = 0; j < 5; j++)
                        if (model.reelGridNext.hands[i].cards[j] == 1 && model.reelGrid.hands[i].cards[j] == model.reelSetup.values[0])
                        {
                            // Moves the joker over the cell at 48 + 112*j, 32 + 96*i; with several
                            // matches it ends on the last one in row-major order.
                            freeGameSprites[0].offsetX = reelX + reelStepX * j;
                            freeGameSprites[0].offsetY = reelY + spinSpeed * i;
                            freeGameSprites[0].applyOffset();
                        }
                }
                break;

            case rsShowBonus2Intro:
                for (int i = 0; i <= 2; i++)
                {
                    for (int j = 0; j < 5; j++)
                        if (model.reelGrid.hands[i].cards[j] == model.reelCount && chestAnim.isEnabled())
                        {
                            chestAnim.offsetX = reelX + reelStepX * j;
                            chestAnim.offsetY = reelY + spinSpeed * i;
                            chestAnim.applyOffset();
                        }
                }
                break;
        }
    }
}
