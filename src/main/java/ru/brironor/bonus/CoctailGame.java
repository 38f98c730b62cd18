/*
 * Sets up and draws a nine-line slot screen on top of SlotGameScreen. initScreen fills in the reel
 * geometry, creates the payout model and the two sub-screens, loads sounds into CoctailConfig's
 * static ids, and builds the line sprites and the shared info panel. The overridden round hooks
 * then change the info panel message and the sound controller mode as the round state moves on.
 * setLineHighlight redraws the whole frame in a fixed back-to-front order, and drawCounters picks
 * the numbers to show from state and boolValue. initScreen has to run before any other hook,
 * because it creates infoPanel, soundController and tailSprite.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;
import ru.brironor.main.SlotGameScreen;

public class CoctailGame extends SlotGameScreen
{

    private BonusMessage infoPanel;
    private Sprite winCaption;
    private Sprite tailSprite;
    private BerryGame soundController;
    /**
     * Eighteen points: entries 0 to 8 sit at x=0 and entries 9 to 17 at x=608, with the same y
     * sequence on both sides; initScreen copies them into reelPositions.
     */
    private ContextPoint[] slotPositions = new ContextPoint[]{
    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 208),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 64),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 352),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 128),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 288),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 96),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 320),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 240),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 176),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 208),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 64),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 352),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 128),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 288),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 96),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 320),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 240),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 176)
    };

    /**
     * Switches the sound controller back to its main mode before the base class resets the turns.
     */
    @Override
    protected void resetTurns()
    {
        soundController.setMode(Mode.ssMain);
        super.resetTurns();
    }

    @Override
    protected void onBeforeSpin()
    {
        infoPanel.setMessage(ButtonType.bmInfo);
        super.onBeforeSpin();
    }

    /**
     * Repaints everything, and the drawing order decides what covers what: background, symbols,
     * tail, counters, line highlights, lines, info panel, then the auto marker on top. The index
     * is passed on as drawCounters' payout value.
     */
    @Override
    protected void setLineHighlight(int index, boolean on)
    {
        updateReels();

        backgroundSprite.x = 0;
        backgroundSprite.y = 0;
        backgroundSprite.draw();

        drawSymbols();

        tailSprite.x = 224;
        tailSprite.y = 368;
        tailSprite.draw();

        drawCounters(index);

        // Draws the highlights for the current state before drawLines, so the lines end up over
        // them.
        onSetup();
        drawLines();
        infoPanel.draw();
        soundController.update();

        if (autoMode)
        {
            autoSprite.draw();
        }
    }

    @Override
    public void initScreen(GameClient client)
    {
        // The loop below runs to maxLines*2, which is 18 and matches slotPositions' length; a
        // larger maxLines would index past that array.
        maxLines = 9;
        lineCount = maxLines;

        for (int i = 0; i < maxLines * 2; i++)
        {
            // Each slot gets a new point, and only the coordinates are copied, so reelPositions
            // never shares objects with slotPositions.
            reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
            reelPositions[i].x = slotPositions[i].x;
            reelPositions[i].y = slotPositions[i].y;
        }
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        symbolCount = 9;

        reelX = 48;
        reelY = 64;
        reelStepX = 112;
        turnsBase = 10;
        turnsStep = 2;
        initialTurns = 24;
        // The model is created and given the client before the sub-screens, because both of them
        // receive it.
        model = new CoctailPayout(this);
        model.setView(client);
        attendantScreen = new DoubleGame3(this, model);
        freeGamesScreen = new BonusScreen(this, model);

        width = 640;
        height = 480;

        // The base setup runs after the geometry and screens are set. The loops below only
        // position lineSprites and do not create them, so they must exist once this call returns.
        super.initScreen(client);

        // The ids returned by loadSound go into CoctailConfig's static fields, so the last screen
        // to initialise decides the values every reader sees.
        CoctailConfig.tone1Sound = GameState.connection.sounds.loadSound("Sounds\\Tone1.wav", this);
        CoctailConfig.tone2Sound = GameState.connection.sounds.loadSound("Sounds\\Tone2.wav", this);
        CoctailConfig.tone3Sound = GameState.connection.sounds.loadSound("Sounds\\Tone3.wav", this);
        CoctailConfig.tone4Sound = GameState.connection.sounds.loadSound("Sounds\\Tone4.wav", this);

        CoctailConfig.hold1Sound = GameState.connection.sounds.loadSound("Sounds\\Hold1.wav", this);
        CoctailConfig.hold2Sound = GameState.connection.sounds.loadSound("Sounds\\Hold2.wav", this);
        CoctailConfig.hold3Sound = GameState.connection.sounds.loadSound("Sounds\\Hold3.wav", this);
        CoctailConfig.hold4Sound = GameState.connection.sounds.loadSound("Sounds\\Hold4.wav", this);
        CoctailConfig.hold5Sound = GameState.connection.sounds.loadSound("Sounds\\Hold5.wav", this);

        CoctailConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        CoctailConfig.forwardSound = GameState.connection.sounds.loadSound("Sounds\\Forward.wav", this);
        CoctailConfig.openCardSound = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        CoctailConfig.openUserSound = GameState.connection.sounds.loadSound("Sounds\\OpenUser.wav", this);
        CoctailConfig.betSound = GameState.connection.sounds.loadSound("Sounds\\Bet.wav", this);
        // This sound is set to loop right after loading. It also serves as autoSoundBase, so it
        // keeps playing until something stops it.
        CoctailConfig.rotateSound = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.rotateSound)).looping = true;
        CoctailConfig.stopSound = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        CoctailConfig.moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);

        CoctailConfig.bonusIntroSound = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        CoctailConfig.bonusShowSound = GameState.connection.sounds.loadSound("Sounds\\B_show.wav", this);
        CoctailConfig.bonusStepSound = GameState.connection.sounds.loadSound("Sounds\\B_step.wav", this);


        // Maps the loaded CoctailConfig ids onto the sound roles the base class uses.
        multSoundBase = CoctailConfig.tone1Sound;
        for (int i = 0; i < 5; i++)
        {
            // Loads Hold1 to Hold5 again through separate calls and keeps the ids these calls
            // return in lineSounds.
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold" + (i + 1) + ".wav", this);
        }
        lineSoundBase = CoctailConfig.creditSound;
        turnSoundBase = CoctailConfig.betSound;
        autoSoundBase = CoctailConfig.rotateSound;
        lineWinSoundBase = CoctailConfig.stopSound;
        pourSound = CoctailConfig.moneySound;
        jackPotSound = CoctailConfig.bonusIntroSound;

        bonusSprite = new FrameAnimation(this);
        // The frame range comes from a single tile bitmap. Layer 7 decides how the animation
        // stacks against the other sprites.
        bonusSprite.setFrameRange("Graphics\\Tile\\BonusAnm.bmp", 3, -1);
        bonusSprite.setLayer(7);
        // Plays once, so the stop listener fires at the end and calls blinkBonus.
        bonusSprite.loop = false;
        bonusSprite.stopListener = new BonusAnmEndListener2(this, Objects.requireNonNull(bonusSprite));

        winCaption = new Sprite(this);
        winCaption.setBackground("Graphics\\WinCapt.bmp");
        soundController = new BerryGame(this);

        // Creates one highlight per line, loading files 1.bmp to 9.bmp for indices 0 to 8, and
        // aligns both sprite sets at x=40.
        for (int i = 0; i < maxLines; i++)
        {
            lineSprites[i].x = 40;
            lineHighlights[i] = new Sprite(this);
            lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            lineHighlights[i].x = 40;
        }
        // Each line sprite and its highlight get their own y position.
        lineSprites[0].y = 220;
        lineSprites[1].y = 83;
        lineSprites[2].y = 356;
        lineSprites[3].y = 130;
        lineSprites[4].y = 104;
        lineSprites[5].y = 104;
        lineSprites[6].y = 238;
        lineSprites[7].y = 244;
        lineSprites[8].y = 130;
        lineHighlights[0].y = 220;
        lineHighlights[1].y = 83;
        lineHighlights[2].y = 356;
        lineHighlights[3].y = 130;
        lineHighlights[4].y = 104;
        lineHighlights[5].y = 104;
        lineHighlights[6].y = 289;
        lineHighlights[7].y = 244;
        lineHighlights[8].y = 130;

        rowCount = 96;
        spinSpeed = 112;
        tailSprite = new Sprite(this);
        tailSprite.setBackground("Graphics\\Berry\\Tail.bmp");

        // One info panel is shared: the model is attached to it here, and it is handed to both
        // sub-screens below. The casts rely on the concrete types created earlier in this method.
        infoPanel = new BonusMessage(this);
        infoPanel.game = model;

        ((DoubleGame3) attendantScreen).resultPanel = soundController;
        ((DoubleGame3) attendantScreen).buttons = infoPanel;
        ((BonusScreen) freeGamesScreen).message = infoPanel;
        backFont.spacing = 16;
        backFont.alignment = Alignment.alRight;
        betFont.spacing = 12;
        // A 200 by 200 control on the viewport; when it changes, its listener calls onIndex(13).
        Control control = new Control(this, viewport);
        control.width = 200;
        control.height = 200;
        control.changeListener = new ButtonClickListener(this, Objects.requireNonNull(control));
    }

    /**
     * Restores the info message and redraws the bonusButtons hit areas immediately.
     */
    @Override
    protected void onStateExit()
    {
        infoPanel.setMessage(ButtonType.bmInfo);
        drawNow(CoctailConfig.bonusButtons);
    }

    /**
     * Draws the top-bar numbers. When boolValue is false, it shows betPerLine at both edges and
     * the total bet at 158,7; for example betPerLine 2 and betLines 9 show 18.
     */
    public void drawCounters(int payout)
    {

        if (!this.boolValue)
        {
            this.betFont.drawNumber(10, 42, this.betPerLine, -1, -1);
            this.betFont.drawNumber(617, 42, this.betPerLine, -1, -1);
            this.backFont.alignment = Alignment.alRight;
            NumberDisplay display = this.backFont;
            int lines = this.betLines;
            display.drawNumber(158, 7, this.betPerLine * lines, -1, -1);
        }

        // The win caption appears only in the four states that show or pay out a win.
        if (state == RoundState.rsShowLines || state == RoundState.rsAskGoDoubleGame || state == RoundState.rsShowBonusIntro || state == RoundState.rsPouringMoney)
        {
            winCaption.x = 240;
            winCaption.y = 0;
            winCaption.draw();
        }
        switch (state)
        {
            case rsIdle:
            case rsTurns:
            case rsBeforeTurns:
            case rsRingStopped:
            case rsCallAttendant:

                this.backFont.alignment = Alignment.alRight;
                if (!this.boolValue)
                {
                    this.backFont.drawNumber(352, 7, this.betLines, -1, -1);
                }
                break;
            // Adds up the pay of every line shown so far. For example, with bonusIndex 1, line
            // weights 5 and 10 and betPerLine 2, the total is 5*2+10*2=30.
            case rsShowLines:
            {
                int linesWin = 0;
                for (int index = 0; index <= bonusIndex; index++)
                {
                    linesWin += model.lines[model.payloadBuffer[index]].weight * betPerLine;
                }
                this.backFont.alignment = Alignment.alRight;
                if (!this.boolValue)
                {
                    this.backFont.drawNumber(384, 7, linesWin, -1, -1);
                }
                break;
            }
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                this.backFont.alignment = Alignment.alRight;
                if (!this.boolValue)
                {
                    this.backFont.drawNumber(384, 7, this.model.totalWin, -1, -1);
                }
                break;
            case rsPouringMoney:
                this.backFont.alignment = Alignment.alRight;
                if (!this.boolValue)
                {
                    this.backFont.drawNumber(384, 7, winRemaining, -1, -1);
                }
                break;
            default:
                break;
        }
        // While money is pouring, payout becomes the amount already paid; for example getUnitCount
        // 100 and winRemaining 40 give 60.
        switch (state)
        {
            case rsPouringMoney:
                if (!this.boolValue)
                {
                    payout = this.model.getUnitCount() - winRemaining;
                } else
                {
                    payout = this.winAmount - winRemaining;
                }
                break;
            default:
                break;
        }


        this.backFont.alignment = Alignment.alRight;
        // When boolValue is true, the last number always shows getUnitCount, whatever was worked
        // out above.
        if (this.boolValue)
        {
            payout = this.model.getUnitCount();
        }
        this.backFont.drawNumber(592, 7, payout, -1, -1);
    }

    @Override
    protected void requestAttendant()
    {
        infoPanel.setMessage(ButtonType.bmCallAttendant);
        super.requestAttendant();
    }

    /**
     * In idle, each bet line's highlight is redrawn only if the bet changed. In rsShowLines, lines
     * are stopped up to and including bonusIndex. In the two ask or intro states, every line up to
     * spinTotal is stopped; that case then falls into default, which only breaks.
     */
    @Override
    protected void onSetup()
    {
        int index = 0;
        switch (state)
        {
            case  rsIdle:
                for (; index < betLines; index++)
                {
                    if (betChanged)
                    {
                        refreshLine(index);
                    }
                }
                break;
            case rsShowLines:
                for (; index <= bonusIndex; index ++)
                {
                    stopLine(model.symbolIds[index]);
                }
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                for (; index < model.spinTotal; index++)
                {
                    stopLine(model.symbolIds[index]);
                }
            default:
                break;
        }
    }

    /**
     * When the result carries prize lines, the panel shows the first winning line before the base
     * handling runs. topPrize is that line's weight times betPerLine, bottomPrize is symbolIds[0]
     * plus one, and the wait button interval is set to 12.
     */
    @Override
    protected void onRingStopped()
    {
        if (model.paylines.containsFlag(BonusFlag.PrizeLines))
        {
            infoPanel.setMessage(ButtonType.bmPrizeLine);
            infoPanel.topPrize = model.lines[model.payloadBuffer[0]].weight * this.betPerLine;
            infoPanel.bottomPrize = model.symbolIds[0] + 1;
            waitButton.interval = 12;
        }
        super.onRingStopped();
    }

    public void refreshLine(int index)
    {
        lineHighlights[index].draw();
    }

    /**
     * Plays the win sound first. The panel values are read after the base step, so they use
     * whatever bonusIndex the base step leaves.
     */
    @Override
    protected void nextSpinStep()
    {
        soundController.win();
        super.nextSpinStep();
        infoPanel.topPrize = model.lines[model.payloadBuffer[bonusIndex]].weight * betPerLine;
        infoPanel.bottomPrize = model.symbolIds[bonusIndex] + 1;
        infoPanel.setMessage(ButtonType.bmPrizeLine);
    }

    @Override
    protected void onIdleStart()
    {
        infoPanel.setMessage(ButtonType.bmTakeOrRisk);
    }

    /**
     * The sound mode is reset only after the base class has resolved the round.
     */
    @Override
    protected void resolveRound()
    {
        super.resolveRound();
        soundController.setMode(Mode.ssMain);
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void resolveBonusRound()
    {
        super.resolveBonusRound();
    }

    @Override
    protected String getTag()
    {
        return "Coctail";
    }

    /**
     * Fixed value handed to the base screen for this game.
     */
    @Override
    protected int getFreeIndex()
    {
        return 1;
    }

    @Override
    public void updateReels()
    {
        super.updateReels();
    }
}
