/*
 * Runs the Alcatraz nine-line slot screen on top of SlotGameScreen. initScreen sets the 640×480
 * layout and reel geometry, calls the base setup, then loads the sounds, builds the sprites and
 * wires the bonus and snore animations to their listeners. The overridden hooks keep the
 * DoubleGame2 model's betAmount and lineBet in step with betLines and betPerLine, pick the
 * BotMessages text for each phase and play the matching sounds. The bonus animation's zOrder
 * doubles as a replay counter shared by blinkBonus and advanceBonusFrame, and snorePending links
 * playAutoSounds to the next playLineWin. initScreen must run before the other methods, because
 * the sprites and panels they use are created there.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;
import ru.brironor.main.SlotGameScreen;

public class AlcatrazScreen extends SlotGameScreen {
    /**
     * The message panel whose kind each phase hook sets; initScreen points it at the model and
     * hands it to the DoubleScreen2 as its messenger.
     */
    private BotMessages infoPanel;
    private Sprite spadeSprite;
    private FrameAnimation snoreSprite;
    /**
     * An animated scene that the bonus animation and resolveBonusRound switch between digging,
     * looking around and diving.
     */
    private PrisonerMouseScene attendantPanel;
    /**
     * The total stake of the last prepared round (betPerLine × betLines), drawn at the top right
     * by drawCounters; it stays 0 until prepareTurns runs.
     */
    private int lastWin;
    private int spadeSound;
    private boolean startedBonus;
    /**
     * Whether the model was above its win threshold before the last bet change; incrementBet and
     * advanceLine compare against it so the spade sound plays only on the rise.
     */
    private boolean extraWasOn;
    /**
     * Set by playAutoSounds and cleared by the next playLineWin, so lineWinSoundBase plays at most
     * once per playAutoSounds call.
     */
    private boolean snorePending;
    /**
     * One clip per bet-per-line value handled by playLineEnd: slots 0–9 serve bets 1–10, and slots
     * 10, 11 and 12 serve bets 15, 20 and 25.
     */
    private int[] addBetSounds = new int[13];
    /**
     * Nine clips indexed by bonusIndex in playTurnsSound, which sends any index of 9 or more to
     * the last clip.
     */
    private int[] winLineSounds = new int[9];
    private int incLinesSound;
    private int decLinesSound;
    private int doubleMusicSound;
    private int wallCrawlSound;
    private int pendingLines;
    /**
     * Eighteen anchor points built per instance, so loaderState must be non-null at construction.
     * The first nine sit at x = 0 and the next nine at x = 612 with the same y sequence, so entry
     * k and entry k + 9 share a row on opposite edges.
     */
    private ru.brironor.main.ContextPoint[] linePositions = {new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 218),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 122),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 314),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 90),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 346),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 154),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 282),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 186),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 250),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 218),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 122),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 314),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 90),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 346),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 154),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 282),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 186),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 612, 250)};

    /**
     * Mirrors the current line count and per-line bet into the model, then draws the spade sprite
     * only if the model reports a win above its threshold; setLineHighlight calls it.
     */
    private void syncState() {
        this.model.betAmount = this.betLines;
        this.model.lineBet = this.betPerLine;
        if (this.model.isWinAboveThreshold()) {
            this.spadeSprite.draw();
        }
    }

    // Lets the animation listeners reach the private frame handlers.
    static void handleBonusChange(AlcatrazScreen screen, Object sender) {
        screen.advanceBonusFrame(sender);
    }

    static void handleSnoreChange(AlcatrazScreen screen, Object sender) {
        screen.onSnoreFrame(sender);
    }

    /**
     * Runs on each bonus animation frame change. Frame 0 of every pass plays jackPotSound, which
     * initScreen sets to the bonus intro clip; sender must be a FrameAnimation or the cast throws.
     */
    private void advanceBonusFrame(Object sender) {
        if (((FrameAnimation) sender).currentFrame == 0) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.jackPotSound)).play();
        }
        // Acts only on the pass where zOrder is 2 (see blinkBonus): frame 3 ends the other
        // attendant poses and starts the dive, and frame 4 ends the dive.
        if (this.bonusSprite.zOrder == 2 && this.bonusSprite.currentFrame == 3) {
            this.attendantPanel.setDigging(false);
            this.attendantPanel.setLookingAround(false);
            this.attendantPanel.setLookAtMouseVisible(false);
            this.attendantPanel.setDiving(true);
        }
        if (this.bonusSprite.zOrder == 2 && this.bonusSprite.currentFrame == 4) {
            this.attendantPanel.setDiving(false);
        }
    }

    /**
     * Lifts the snore sprite to layer 40 on frame 0 and drops it back to 20 on the next frame, so
     * across the six-frame loop it sits at 40 for one frame in six.
     */
    private void onSnoreFrame(Object sender) {
        if (this.snoreSprite.currentFrame == 0) {
            this.snoreSprite.setLayer(40);
        } else if (this.snoreSprite.getLayer() == 40) {
            this.snoreSprite.setLayer(20);
        }
    }

    @Override
    protected void playLineSound(int lineCount, int bonusCount) {
        // When the two counts are equal, the else branch runs and decLinesSound plays.
        if (lineCount > bonusCount) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.incLinesSound)).play();
        } else {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.decLinesSound)).play();
        }
    }

    /**
     * Redraws the whole screen rather than one line: visible is not read, and index only reaches
     * drawCounters. The calls run in a fixed order (reels, background, attendant, snore, lines,
     * counters, onSetup, symbols, panel, then the auto sprite), and this order sets what is drawn
     * after what.
     */
    @Override
    protected void setLineHighlight(int index, boolean visible) {
        updateReels();
        this.backgroundSprite.draw();
        this.attendantPanel.updateSprites();
        this.snoreSprite.applyOffset();
        drawLines();
        drawCounters(index);
        onSetup();
        drawSymbols();
        this.infoPanel.show();
        // While bets are locked, the model receives the live bet values, and syncState may draw
        // the spade.
        if (!this.allowBetChange) {
            this.model.betAmount = this.betLines;
            this.model.lineBet = this.betPerLine;
            if (this.model.isWinAboveThreshold()) {
                syncState();
            }
        }
        if (this.autoMode) {
            this.autoSprite.draw();
        }
    }

    @Override
    public void initScreen(GameClient client) {
        // The layout fields and reel geometry are assigned before super.initScreen. lineSprites,
        // autoSprite, backFont and betFont are not created in this method, so the code after the
        // super call relies on them already existing.
        this.width = 640;
        this.height = 480;
        this.model = new DoubleGame2(this);
        this.model.setView(client);
        this.attendantScreen = new DoubleScreen2(this, this.model);
        this.freeGamesScreen = new BonusScene2(this, this.model);
        this.maxLines = 9;
        this.lineCount = this.maxLines;
        // Copies all 18 anchor points (maxLines × 2) into fresh ContextPoint objects, so later
        // changes to reelPositions leave linePositions untouched; reelPositions needs at least 18
        // slots.
        for (int i = 0; i < this.maxLines * 2; i++) {
            this.reelPositions[i] = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
            this.reelPositions[i].x = this.linePositions[i].x;
            this.reelPositions[i].y = this.linePositions[i].y;
        }
        // Line counts offered by selectLines: indices 0–4 choose 1, 3, 5, 7 or 9 lines.
        this.reelCounts[0] = 1;
        this.reelCounts[1] = 3;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 7;
        this.reelCounts[4] = 9;
        this.symbolCount = 9;
        this.reelX = 48;
        this.reelY = 92;
        this.reelStepX = 111;
        this.turnsBase = 10;
        this.turnsStep = 2;
        this.initialTurns = 24;
        super.initScreen(client);
        this.lastWin = 0;
        // The spade sprite, drawn at (320, 368) by syncState when the model is above its win
        // threshold.
        this.spadeSprite = new Sprite(this);
        this.spadeSprite.setBackground("Graphics\\Spade.bmp");
        this.spadeSprite.x = 320.0f;
        this.spadeSprite.y = 368.0f;
        this.rowCount = 97;
        this.spinSpeed = 94;
        // Each loadSound call returns an id that sounds.sounds.get later maps to its SoundEffect;
        // the music and rotate clips are set to loop right after loading.
        AlcatrazResources.toneSound = GameState.connection.sounds.loadSound("Sounds\\Tone1.wav", this);
        AlcatrazResources.toneSound = GameState.connection.sounds.loadSound("Sounds\\Tone1.wav", this);
        AlcatrazResources.tone2Sound = GameState.connection.sounds.loadSound("Sounds\\Tone2.wav", this);
        AlcatrazResources.tone3Sound = GameState.connection.sounds.loadSound("Sounds\\Tone3.wav", this);
        AlcatrazResources.tone4Sound = GameState.connection.sounds.loadSound("Sounds\\Tone4.wav", this);
        this.incLinesSound = GameState.connection.sounds.loadSound("Sounds\\IncAdvLines.wav", this);
        this.decLinesSound = GameState.connection.sounds.loadSound("Sounds\\DecAdvLines.wav", this);
        AlcatrazResources.doubleMusicSound = GameState.connection.sounds.loadSound("Sounds\\DoubleMusic.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.doubleMusicSound)).looping = true;
        this.wallCrawlSound = GameState.connection.sounds.loadSound("Sounds\\WallCrawling.wav", this);
        this.spadeSound = GameState.connection.sounds.loadSound("Sounds\\Spade.wav", this);
        AlcatrazResources.thimbleOpen0Sound = GameState.connection.sounds.loadSound("Sounds\\ThimblesOpen\\0.wav", this);
        AlcatrazResources.thimbleOpen1Sound = GameState.connection.sounds.loadSound("Sounds\\ThimblesOpen\\1.wav", this);
        AlcatrazResources.thimbleOpen2Sound = GameState.connection.sounds.loadSound("Sounds\\ThimblesOpen\\2.wav", this);
        AlcatrazResources.thimblesDownSound = GameState.connection.sounds.loadSound("Sounds\\ThimblesDown.wav", this);
        AlcatrazResources.allThimblesUpSound = GameState.connection.sounds.loadSound("Sounds\\AllThimblesUp.wav", this);
        AlcatrazResources.bonusMusicSound = GameState.connection.sounds.loadSound("Sounds\\BonusMusic.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.bonusMusicSound)).looping = true;
        AlcatrazResources.bonusStartSound = GameState.connection.sounds.loadSound("Sounds\\BonusStart.wav", this);
        AlcatrazResources.beforeHeaveSound = GameState.connection.sounds.loadSound("Sounds\\BeforeHeave.wav", this);
        AlcatrazResources.heaveStoneSound = GameState.connection.sounds.loadSound("Sounds\\HeaveStone.wav", this);
        AlcatrazResources.stoneRockSound = GameState.connection.sounds.loadSound("Sounds\\StoneRock.wav", this);
        AlcatrazResources.soulFlySound = GameState.connection.sounds.loadSound("Sounds\\SoulFly.wav", this);
        AlcatrazResources.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        AlcatrazResources.forwardSound = GameState.connection.sounds.loadSound("Sounds\\Forward.wav", this);
        AlcatrazResources.openCardSound = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        AlcatrazResources.rotateSound = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.rotateSound)).looping = true;
        AlcatrazResources.stopSound = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        AlcatrazResources.moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        AlcatrazResources.bonusIntroSound = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        AlcatrazResources.turnLeverSound = GameState.connection.sounds.loadSound("Sounds\\TurnLever.wav", this);
        AlcatrazResources.bonusWinSound = GameState.connection.sounds.loadSound("Sounds\\BonusWin.wav", this);
        AlcatrazResources.bonusLoseSound = GameState.connection.sounds.loadSound("Sounds\\BonusLose.wav", this);
        AlcatrazResources.extraWinSound = GameState.connection.sounds.loadSound("Sounds\\ExtraWin.wav", this);
        AlcatrazResources.extraLoseSound = GameState.connection.sounds.loadSound("Sounds\\ExtraLose.wav", this);
        AlcatrazResources.extraOpenSound = GameState.connection.sounds.loadSound("Sounds\\ExtraOpen.wav", this);
        AlcatrazResources.useSpadeSound = GameState.connection.sounds.loadSound("Sounds\\UseSpade.wav", this);
        AlcatrazResources.extraMusicSound = GameState.connection.sounds.loadSound("Sounds\\ExtraMusic.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.extraMusicSound)).looping = true;
        // Loads the AddBet clips 0 to 12, one per addBetSounds slot.
        for (int i2 = 0; i2 < this.addBetSounds.length; i2++) {
            this.addBetSounds[i2] = GameState.connection.sounds.loadSound("Sounds\\AddBet\\" + i2 + ".wav", this);
        }
        // Loads the WinLines clips 0 to 8.
        for (int i3 = 0; i3 < this.winLineSounds.length; i3++) {
            this.winLineSounds[i3] = GameState.connection.sounds.loadSound("Sounds\\WinLines\\" + i3 + ".wav", this);
        }
        // Points the base-class sound slots at the shared ids; jackPotSound becomes the bonus
        // intro clip that advanceBonusFrame plays.
        this.multSoundBase = AlcatrazResources.toneSound;
        this.lineSoundBase = AlcatrazResources.creditSound;
        this.autoSoundBase = AlcatrazResources.rotateSound;
        this.lineWinSoundBase = AlcatrazResources.stopSound;
        this.freeGamesSoundIndex = AlcatrazResources.moneySound;
        this.jackPotSound = AlcatrazResources.bonusIntroSound;
        this.doubleMusicSound = AlcatrazResources.doubleMusicSound;
        this.backFont.alignment = Alignment.alRight;
        // The bonus animation has five frames on layer 10 and plays once per start. Its change
        // listener leads to advanceBonusFrame, and its stop listener leads to blinkBonus, which
        // decides whether to replay it.
        this.bonusSprite = new FrameAnimation(this);
        this.bonusSprite.setFrameRange("Graphics\\Tile\\BonusAnm.bmp", 5, -1);
        this.bonusSprite.setLayer(10);
        this.bonusSprite.loop = false;
        this.bonusSprite.changeListener = new BonusAnmListener(this, Objects.requireNonNull(this.bonusSprite));
        this.bonusSprite.stopListener = new BonusAnmEndListener(this, Objects.requireNonNull(this.bonusSprite));
        // The panel reads the model and also serves as the DoubleScreen2's messenger; the cast
        // holds because attendantScreen was created as a DoubleScreen2 above.
        this.infoPanel = new BotMessages(this);
        this.infoPanel.screen = this.model;
        ((DoubleScreen2) this.attendantScreen).messenger = this.infoPanel;
        this.snoreSprite = new FrameAnimation(this);
        // Six looping frames drawn at (495, 368). onSnoreFrame switches its layer between 20 and
        // 40.
        this.snoreSprite.setFrameRange("Graphics\\GuardSnore.bmp", 6, -1);
        this.snoreSprite.setLayer(20);
        this.snoreSprite.loop = true;
        this.snoreSprite.setEnabled(true);
        this.snoreSprite.offsetX = 495.0f;
        this.snoreSprite.offsetY = 368.0f;
        // Frame changes reach onSnoreFrame through GuardSnoreListener.
        this.snoreSprite.changeListener = new GuardSnoreListener(this, Objects.requireNonNull(this.snoreSprite));
        this.attendantPanel = new PrisonerMouseScene(this);
        // Each of the nine lines gets x = 29 and a highlight sprite loaded from the Stricted
        // images 1 to 9 (index + 1).
        for (int i4 = 0; i4 < this.maxLines; i4++) {
            this.lineSprites[i4].x = 29.0f;
            this.lineHighlights[i4] = new Sprite(this);
            this.lineHighlights[i4].setBackground("Graphics\\Lines\\Stricted\\" + (i4 + 1) + ".bmp");
            this.lineHighlights[i4].x = 29.0f;
        }
        // Each line sprite and its highlight take the same y, so the highlight sits exactly over
        // its line; change both lists together.
        this.lineSprites[0].y = 234.0f;
        this.lineSprites[1].y = 137.0f;
        this.lineSprites[2].y = 328.0f;
        this.lineSprites[3].y = 108.0f;
        this.lineSprites[4].y = 176.0f;
        this.lineSprites[5].y = 166.0f;
        this.lineSprites[6].y = 198.0f;
        this.lineSprites[7].y = 198.0f;
        this.lineSprites[8].y = 196.0f;
        this.lineHighlights[0].y = 234.0f;
        this.lineHighlights[1].y = 137.0f;
        this.lineHighlights[2].y = 328.0f;
        this.lineHighlights[3].y = 108.0f;
        this.lineHighlights[4].y = 176.0f;
        this.lineHighlights[5].y = 166.0f;
        this.lineHighlights[6].y = 198.0f;
        this.lineHighlights[7].y = 198.0f;
        this.lineHighlights[8].y = 196.0f;
        ((DoubleScreen2) this.attendantScreen).messenger = this.infoPanel;
        this.betFont.spacing = 12;
        this.backFont.spacing = 10;
        this.autoSprite.x = 480.0f;
        this.autoSprite.y = 62.0f;
        // Seeds the bonus and spade flags from the model's threshold state at startup.
        this.startedBonus = this.model.isWinAboveThreshold();
        this.extraWasOn = this.model.isWinAboveThreshold();
        this.screenWidth = 173;
        this.screenHeight = 44;
        // Opaque black (0xFF000000).
        this.pendingLines = -16777216;
    }

    /**
     * On leaving a state, the panel returns to the info message and the bonusFrames hit areas are
     * drawn at once.
     */
    @Override
    protected void onStateExit() {
        this.infoPanel.setMessageKind(MessageKind.bmInfo);
        drawNow(AlcatrazResources.bonusFrames);
    }

    /**
     * Draws one line's highlight; initScreen creates a sprite only for indices 0–8.
     */
    public void showLineSprite(int lineNumber) {
        this.lineHighlights[lineNumber].draw();
    }

    /**
     * Draws the top counters. While bets are locked, it shows the bet per line, the total bet (for
     * example 5 × 9 = 45) and lastWin, then a per-state win figure at x = 150.
     */
    public void drawCounters(int i) {
        int sum;
        if (!this.allowBetChange) {
            this.backFont.alignment = Alignment.alCenter;
            this.backFont.drawNumber(607.0f, 61.0f, this.betPerLine, -1, -1);
            this.backFont.alignment = Alignment.alRight;
            this.backFont.drawNumber(460.0f, 15.0f, this.betLines * this.betPerLine, -1, -1);
            this.backFont.drawNumber(600.0f, 15.0f, this.lastWin, -1, -1);
        }
        if (this.state != RoundState.rsShowLines && this.state != RoundState.rsAskGoDoubleGame && this.state != RoundState.rsShowBonusIntro && this.state == RoundState.rsPouringMoney) {
        }
        switch (this.state) {
            case rsShowLines:
                int sum2 = 0;
                // Adds levels 0 through bonusIndex inclusive: with bonusIndex 2 and levels 5, 10
                // and 20, the panel shows 35.
                for (int i2 = 0; i2 <= this.bonusIndex; i2++) {
                    sum2 += this.model.levels[i2];
                }
                sum = i;
                if (!this.allowBetChange) {
                    this.backFont.drawNumber(150.0f, 15.0f, sum2, -1, -1);
                    break;
                }
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                sum = i;
                if (!this.allowBetChange) {
                    this.backFont.drawNumber(150.0f, 15.0f, this.model.totalWin.intValue(), -1, -1);
                    break;
                }
                break;
            case rsPouringMoney:
                if (!this.allowBetChange) {
                    this.backFont.drawNumber(150.0f, 15.0f, this.winRemaining, -1, -1);
                }
                sum = i;
                break;
            default:
                sum = i;
                break;
        }
        // Only while money is pouring does sum differ from i; with bets locked it becomes the unit
        // count minus winRemaining, for example 500 − 30 = 470.
        switch (this.state) {
            case rsPouringMoney:
                if (!this.allowBetChange) {
                    sum = this.model.getUnitCount() - this.winRemaining;
                    break;
                } else {
                    sum = this.winAmount - this.winRemaining;
                    break;
                }
        }
        this.backFont.alignment = Alignment.alRight;
        // Shows the model's unit count when bets may change; otherwise it shows sum, which equals
        // i outside the money-pouring state.
        this.backFont.drawNumber(320.0f, 15.0f, this.allowBetChange ? this.model.getUnitCount() : sum, -1, -1);
    }

    /**
     * Shows the call-attendant message before the base request runs.
     */
    @Override
    protected void requestAttendant() {
        this.infoPanel.setMessageKind(MessageKind.bmCallAttendant);
        super.requestAttendant();
    }

    /**
     * Sets betLines from reelCounts and plays incLinesSound when the current count is at least the
     * new one, decLinesSound otherwise. For example, from 9 lines, index 0 plays incLinesSound and
     * leaves 1 line.
     */
    @Override
    protected void selectLines(int index) {
        if (this.betLines >= this.reelCounts[index]) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.incLinesSound)).play();
        } else {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.decLinesSound)).play();
        }
        this.betLines = this.reelCounts[index];
    }

    /**
     * Draws a per-state overlay. In the idle state it draws highlights for the first betLines
     * lines, but only when betChanged is set. While lines are shown, it stops the symbol of each
     * entry up to bonusIndex. The double-game question and the bonus intro stop all spinTotal
     * entries, and other states draw nothing.
     */
    @Override
    protected void onSetup() {
        switch (this.state) {
            case rsIdle:
                for (int i = 0; i < this.betLines; i++) {
                    if (this.betChanged) {
                        showLineSprite(i);
                    }
                }
                return;
            case rsShowLines:
                for (int i2 = 0; i2 <= this.bonusIndex; i2++) {
                    stopLine(this.model.symbolIds[i2]);
                }
                return;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                for (int i3 = 0; i3 < this.model.spinTotal; i3++) {
                    stopLine(this.model.symbolIds[i3]);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Plays lineWinSoundBase (the stop clip) only on the first call after playAutoSounds;
     * lineNumber is not read.
     */
    @Override
    protected void playLineWin(int lineNumber) {
        if (this.snorePending) {
            this.snorePending = false;
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.lineWinSoundBase)).play();
        }
    }

    /**
     * Resets the panel to info. If the paylines include PrizeLines, it then shows the first prize
     * line's level and one-based symbol id and sets the skip button interval to 12, all before the
     * base handler runs.
     */
    @Override
    protected void onRingStopped() {
        this.infoPanel.setMessageKind(MessageKind.bmInfo);
        if (this.model.paylines.contains(BonusFlag.PrizeLines)) {
            this.infoPanel.setMessageKind(MessageKind.bmPrizeLine);
            this.infoPanel.primaryValue = this.model.levels[0];
            this.infoPanel.secondaryValue = this.model.symbolIds[0] + 1;
            this.skipButton.interval = 12;
        }
        super.onRingStopped();
    }

    /**
     * Reads bonusIndex after the base step returns, so the panel shows whichever entry the base
     * step leaves selected, with its symbol id one-based.
     */
    @Override
    protected void nextSpinStep() {
        super.nextSpinStep();
        this.infoPanel.primaryValue = this.model.levels[this.bonusIndex];
        this.infoPanel.secondaryValue = this.model.symbolIds[this.bonusIndex] + 1;
        this.infoPanel.setMessageKind(MessageKind.bmPrizeLine);
    }

    @Override
    protected void onIdleStart() {
        this.infoPanel.setMessageKind(MessageKind.bmTakeOrRisk);
    }

    @Override
    protected void resolveRound() {
        super.resolveRound();
    }

    /**
     * After the base resolution, the attendant leaves the dive and starts digging.
     */
    @Override
    protected void resolveBonusRound() {
        super.resolveBonusRound();
        this.attendantPanel.setDiving(false);
        this.attendantPanel.setDigging(true);
    }

    /**
     * Counts bonus animation plays in zOrder: each call adds one and replays while the result is
     * below 3, so 1 → 2 replays and 2 → 3 stops. When it stops during the bonus intro, it calls
     * onIntroDone.
     */
    @Override
    public void blinkBonus() {
        this.bonusSprite.zOrder++;
        if (this.bonusSprite.zOrder < 3) {
            this.bonusSprite.restart();
            this.bonusSprite.setEnabled(true);
        } else if (this.state == RoundState.rsShowBonusIntro) {
            onIntroDone();
        }
    }

    /**
     * Maps betPerLine to a clip. Values 1–10 use slot betPerLine − 1 (4 → 3), and 15, 20 and 25
     * use slots 10, 11 and 12. Any other value above 10 plays nothing, and a value below 1 would
     * index out of bounds.
     */
    @Override
    protected void playLineEnd() {
        if (this.betPerLine <= 10) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.addBetSounds[this.betPerLine - 1])).play();
            return;
        }
        switch (this.betPerLine) {
            case 15:
                ((SoundEffect) GameState.connection.sounds.sounds.get(this.addBetSounds[10])).play();
                return;
            case 20:
                ((SoundEffect) GameState.connection.sounds.sounds.get(this.addBetSounds[11])).play();
                return;
            case 25:
                ((SoundEffect) GameState.connection.sounds.sounds.get(this.addBetSounds[12])).play();
                return;
            default:
                return;
        }
    }

    /**
     * Plays the spade sound only when this bet change takes the model from not above to above its
     * win threshold; the model receives the new bet values before the check.
     */
    @Override
    protected void incrementBet() {
        this.extraWasOn = this.model.isWinAboveThreshold();
        super.incrementBet();
        this.model.betAmount = this.betLines;
        this.model.lineBet = this.betPerLine;
        if (this.model.isWinAboveThreshold() && !this.extraWasOn) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.spadeSound)).play();
        }
        this.extraWasOn = this.model.isWinAboveThreshold();
    }

    /**
     * Applies the same threshold-rise check as incrementBet, around the base line advance.
     */
    @Override
    protected void advanceLine() {
        this.extraWasOn = this.model.isWinAboveThreshold();
        super.advanceLine();
        this.model.betAmount = this.betLines;
        this.model.lineBet = this.betPerLine;
        if (this.model.isWinAboveThreshold() && !this.extraWasOn) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.spadeSound)).play();
        }
        this.extraWasOn = this.model.isWinAboveThreshold();
    }

    /**
     * A bonusIndex of 0–8 picks its own clip; 9 and above reuse the last of the nine.
     */
    @Override
    protected void playTurnsSound() {
        if (this.bonusIndex < 9) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.winLineSounds[this.bonusIndex])).play();
        } else {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.winLineSounds[8])).play();
        }
    }

    /**
     * Arms snorePending so the next playLineWin plays its clip once.
     */
    @Override
    protected void playAutoSounds() {
        super.playAutoSounds();
        this.snorePending = true;
    }

    /**
     * This empty override means the base version does not run for this screen.
     */
    @Override
    protected void playBonusEndSound() {
    }

    @Override
    protected void onSetupLines() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.wallCrawlSound)).play();
    }

    /**
     * Stores the round's total stake in lastWin before the base preparation (for example 5 per
     * line × 9 lines = 45) and shows the bonus info message.
     */
    @Override
    protected void prepareTurns() {
        this.lastWin = this.betPerLine * this.betLines;
        this.infoPanel.setMessageKind(MessageKind.bmBonusInfo);
        super.prepareTurns();
    }

    @Override
    protected String getTag() {
        return "Alcatraz";
    }

    /**
     * Matches the rank 17 set in AlcatrazResources.
     */
    @Override
    protected int getFreeIndex() {
        return 17;
    }
}
