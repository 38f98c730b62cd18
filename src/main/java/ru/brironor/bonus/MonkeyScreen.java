/*
 * Configures and draws a nine-line slot screen on top of the shared screen base. initScreen sets
 * geometry, the reel and line tables, sounds, line sprites and helper objects, some before and
 * some after the parent initializer runs. Several overridden hooks first update a bot message
 * panel and an animated scene, then call the parent version, so both stay in step with the round
 * state. setLineHighlight repaints the whole frame, with drawCounters and onSetup choosing what to
 * draw from the current round state. The bonus animation does not loop, and its stop listener
 * calls blinkBonus, which restarts it until a counter reaches 14 and then ends the bonus intro.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;
import ru.brironor.main.SlotGameScreen;

public class MonkeyScreen extends SlotGameScreen {
    /**
     * Status panel whose message type follows the round; initScreen also hands it to the double
     * game screen, so both work on the same panel.
     */
    private BotMessage botMessage;
    /**
     * Animated scene that the hooks below switch between idle, play, win and bonus modes.
     */
    private MonkeyScene monkeyScene;
    /**
     * Caption that drawCounters draws at the top centre while a win is on show.
     */
    private Sprite winCaption;
    private int pendingLines;

    @Override
    protected void showBonusIntro() {
        // The scene's bonus animation starts before the parent shows the intro.
        monkeyScene.startBonus();
        super.showBonusIntro();
    }

    @Override
    protected void onIntroDone() {
        monkeyScene.startIdle();
        super.onIntroDone();
    }

    @Override
    protected void processPrizeLines() {
        monkeyScene.resumePlay();
        super.processPrizeLines();
    }

    /**
     * Repaints everything rather than one line: background, symbols, counters, the overlays for
     * each state, the scene, the panel and the auto indicator, in that order, so later draws cover
     * earlier ones. i is passed to drawCounters as the value for the right-hand counter.
     */
    @Override
    protected void setLineHighlight(int i, boolean flag) {
        updateReels();
        backgroundSprite.draw();
        drawSymbols();

        drawCounters(i);
        onSetup();
        drawLines();
        monkeyScene.update();
        botMessage.draw();
        if(autoMode) autoSprite.draw();
    }

    @Override
    public void initScreen(GameClient view) {
        width = 640;
        height = 480;
        model = new MonkeyModel(this);
        // The model must exist and have its view before the two sub-screens are built, because
        // each receives it in its constructor.
        model.setView(view);
        attendantScreen = new DoubleGameScreen2(this, model);
        freeGamesScreen = new GnomeBonusGame(this, model);
        maxLines = 9;
        lineCount = maxLines;
        // Copies the 18 anchor points into new ContextPoint objects, so later changes to
        // reelPositions leave the anchor table untouched; reelPositions must hold at least
        // maxLines * 2 slots.
        for (int i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ContextPoint(GameState.loaderState);
            reelPositions[i].x = anchorPoints[i].x;
            reelPositions[i].y = anchorPoints[i].y;

        }

        // Five line-count choices, 1 to 9 in steps of two, ending at maxLines.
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
        super.initScreen(view);
        rowCount = 96;
        spinSpeed = 112;
        // Each loadSound call returns an id that is kept in a static SoundId field, so other code
        // can name the sound without the file path.
        SoundId.tone1 = GameState.connection.sounds.loadSound("Sounds\\Tone1.wav", this);
        SoundId.tone2 = GameState.connection.sounds.loadSound("Sounds\\Tone2.wav", this);
        SoundId.tone3 = GameState.connection.sounds.loadSound("Sounds\\Tone3.wav", this);
        SoundId.tone4 = GameState.connection.sounds.loadSound("Sounds\\Tone4.wav", this);
        SoundId.hold1 = GameState.connection.sounds.loadSound("Sounds\\Hold1.wav", this);
        SoundId.hold2 = GameState.connection.sounds.loadSound("Sounds\\Hold2.wav", this);
        SoundId.hold3 = GameState.connection.sounds.loadSound("Sounds\\Hold3.wav", this);
        SoundId.hold4 = GameState.connection.sounds.loadSound("Sounds\\Hold4.wav", this);
        SoundId.hold5 = GameState.connection.sounds.loadSound("Sounds\\Hold5.wav", this);
        SoundId.credit = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        SoundId.forward = GameState.connection.sounds.loadSound("Sounds\\Forward.wav", this);
        SoundId.openCard = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        SoundId.openUser = GameState.connection.sounds.loadSound("Sounds\\OpenUser.wav", this);
        SoundId.bet = GameState.connection.sounds.loadSound("Sounds\\Bet.wav", this);
        SoundId.rotate = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);
        // The rotate sound is read back from the sound table by its id and set to loop; the cast
        // needs that entry to be a SoundEffect.
        SoundEffect rotateSound = (SoundEffect) GameState.connection.sounds.sounds.get(SoundId.rotate);
        rotateSound.looping = true;
        SoundId.stop = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        SoundId.money = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        SoundId.bonusIntro = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        SoundId.extraWin = GameState.connection.sounds.loadSound("Sounds\\ExtraWin.wav", this);
        SoundId.extraLoss = GameState.connection.sounds.loadSound("Sounds\\ExtrLoss.wav", this);
        SoundId.bonusBack = GameState.connection.sounds.loadSound("Sounds\\BnsBack.wav", this);
        SoundId.extraOpen = GameState.connection.sounds.loadSound("Sounds\\ExtrOpen.wav", this);
        SoundId.bonusWin = GameState.connection.sounds.loadSound("Sounds\\BonusWin.wav", this);
        SoundId.bananaEat = GameState.connection.sounds.loadSound("Sounds\\EetBanan.wav", this);
        SoundId.bonusLoss = GameState.connection.sounds.loadSound("Sounds\\BnsLoss.wav", this);
        // These base fields copy ids loaded above, so they must stay after the loads; placed
        // earlier, they would copy the old static value, zero on the first run.
        multSoundBase = SoundId.tone1;
        // Fills lineSounds[0..4] by calling loadSound again for Hold1.wav to Hold5.wav, with i + 1
        // giving the file number.
        for(int i = 0; i < 5; i++) lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold"+(i+1)+".wav", this);
        lineSoundBase = SoundId.credit;



        turnSoundBase = SoundId.bet;
        autoSoundBase = SoundId.rotate;

        lineWinSoundBase = SoundId.stop;
        freeGamesSoundIndex = SoundId.money;
        jackPotSound = SoundId.bonusIntro;
        betFont.spacing = 16;
        backFont.spacing = 16;

        // The animation plays once per run; each time a run ends, the stop listener calls
        // blinkBonus, and that is how repeated blinks are chained.
        bonusSprite = new FrameAnimation(this);
        bonusSprite.setFrameRange("Graphics\\Tile\\BonusAnm.bmp", 3, -1);
        bonusSprite.setLayer(10);
        bonusSprite.loop = false;
        bonusSprite.stopListener = new AnimStopListener(this, bonusSprite);

        winCaption = new Sprite(this);
        winCaption.setBackground("Graphics\\WinCapt.bmp");

        // Only positions are set on lineSprites, so those objects must already exist here; each
        // highlight is a new sprite loaded from a numbered bitmap, 1.bmp for index 0.
        for (int i = 0; i < maxLines; i++) {
            lineSprites[i].x = 40;
            lineHighlights[i] = new Sprite(this);
            lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            lineHighlights[i].x = 40;
        }

        lineSprites[0].y = 220;
        lineSprites[1].y = 83;
        lineSprites[2].y = 356;
        lineSprites[3].y = 130;
        lineSprites[4].y = 104;
        lineSprites[5].y = 104;
        lineSprites[6].y = 238;
        lineSprites[7].y = 244;
        lineSprites[8].y = 130;

        // Highlight y positions match the line sprites except at index 6.
        lineHighlights[0].y = 220;
        lineHighlights[1].y = 83;
        lineHighlights[2].y = 356;
        lineHighlights[3].y = 130;
        lineHighlights[4].y = 104;
        lineHighlights[5].y = 104;
        lineHighlights[6].y = 289;
        lineHighlights[7].y = 244;
        lineHighlights[8].y = 130;

        botMessage = new BotMessage(this);
        botMessage.game = model;
        ((DoubleGameScreen2) attendantScreen).botMessage = botMessage;
        // The scene shares the same model as the panel.
        monkeyScene = new MonkeyScene(this);
        monkeyScene.game = model;

        touchPoint.x = 0;
        touchPoint.y = 420;
        autoSprite.x = 350;
        autoSprite.y = 430;
        pendingLines = 0xff000000;
    }

    /**
     * Leaving a state resets the scene to idle and the panel to info, then draws the top hit areas
     * at once.
     */
    @Override
    protected void onStateExit() {
        monkeyScene.startIdle();
        botMessage.setType(BotMessageType.bmInfo);
        drawNow(SoundId.topAreas);
    }

    /**
     * No bounds check: i must be below maxLines (9), the number of highlights created in
     * initScreen.
     */
    public void drawLineHighlight(int i) {
        lineHighlights[i].draw();
    }

    @Override
    protected void showBonusPanel(boolean visible) {
        botMessage.setType(BotMessageType.bmInfo);
        super.showBonusPanel(visible);
    }

    @Override
    protected void requestAttendant() {
        botMessage.setType(BotMessageType.bmCallAttendant);
        super.requestAttendant();
    }

    /**
     * Draws the line overlays for the current state; any state not listed draws nothing here.
     */
    @Override
    protected void onSetup() {
        switch (state) {
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                // In the double-game question and the bonus intro, every one of model.spinTotal
                // entries is drawn, so symbolIds needs at least that many entries.
                for (int i = 0; i < model.spinTotal; i++) {
                    stopLine(model.symbolIds[i]);
                }
                break;
            case rsShowLines:
                // While lines are shown, only entries 0 through bonusIndex are drawn, e.g.
                // bonusIndex 2 draws three.
                for (int i = 0; i <= bonusIndex; i++) {
                    stopLine(model.symbolIds[i]);
                }
                break;
            case rsIdle:
                for (int i = 0; i < betLines; i++) {
                    // In idle, highlights are drawn only while betChanged is set; otherwise the
                    // loop draws nothing.
                    if (betChanged) {
                        drawLineHighlight(i);
                    }


                }
        }
    }

    /**
     * Line end points, left edge at x 0 for entries 0 to 8 and right edge at x 608 for entries 9
     * to 17; entries i and i + 9 share a y, e.g. 208 for entries 0 and 9. As a field initializer,
     * it is filled before initScreen can read it.
     */
    private ContextPoint[] anchorPoints = new ContextPoint[]{
            new ContextPoint(GameState.loaderState, 0, 208),
            new ContextPoint(GameState.loaderState, 0, 64),
            new ContextPoint(GameState.loaderState, 0, 352),
            new ContextPoint(GameState.loaderState, 0, 128),
            new ContextPoint(GameState.loaderState, 0, 288),
            new ContextPoint(GameState.loaderState, 0, 96),
            new ContextPoint(GameState.loaderState, 0, 320),
            new ContextPoint(GameState.loaderState, 0, 240),
            new ContextPoint(GameState.loaderState, 0, 176),
            new ContextPoint(GameState.loaderState, 608, 208),
            new ContextPoint(GameState.loaderState, 608, 64),
            new ContextPoint(GameState.loaderState, 608, 352),
            new ContextPoint(GameState.loaderState, 608, 128),
            new ContextPoint(GameState.loaderState, 608, 288),
            new ContextPoint(GameState.loaderState, 608, 96),
            new ContextPoint(GameState.loaderState, 608, 320),
            new ContextPoint(GameState.loaderState, 608, 240),
            new ContextPoint(GameState.loaderState, 608, 176)
    };

    @Override
    protected void onRingStopped() {
        // Info is the default; the panel switches to the prize-line message only when paylines
        // contain PrizeLines, showing the first level and the first symbol id plus one, so id 0
        // shows as 1.
        botMessage.setType(BotMessageType.bmInfo);
        if (model.paylines.contains(BonusFlag.PrizeLines)) {
            botMessage.setType(BotMessageType.bmPrizeLine);
            botMessage.upperNumber = model.levels[0];
            botMessage.lowerNumber = model.symbolIds[0] + 1;
        }
        super.onRingStopped();
    }

    /**
     * When boolValue is false, draws the bet per line at both top corners and the total bet at x
     * 158, e.g. 5 per line on 9 lines shows 45; then draws the win caption and a figure chosen by
     * state, and ends with the right-hand counter at x 592.
     */
    public void drawCounters(int i) {
        if (!boolValue) {
            betFont.drawNumber(22, 49, betPerLine, -1, -1);
           betFont.drawNumber(600, 49, betPerLine, -1, -1);
            // Alignment is shared font state, so it is set again before each right-aligned number.
            backFont.alignment = Alignment.alRight;
            backFont.drawNumber(158, 17, betPerLine * betLines, -1, -1);
        }
        // The caption appears only in the four states that show or pay out a win.
        if (state == RoundState.rsShowLines || state == RoundState.rsAskGoDoubleGame || state == RoundState.rsShowBonusIntro || state == RoundState.rsPouringMoney) {
            winCaption.x = 240;
            winCaption.y = 0;
            winCaption.draw();
        }
        switch (state) {
            case rsCallAttendant:
            case rsBeforeTurns:
            case rsTurns:
            case rsIdle:
            case rsRingStopped:
                backFont.alignment = Alignment.alRight;
                if (!boolValue) {
                    backFont.drawNumber(352, 17, betLines, -1, -1);
                }
                break;
            case rsShowLines:
                // Sums the levels of the lines shown so far, e.g. levels 10, 0 and 5 with
                // bonusIndex 2 give 15.
                int j = 0;
                for (int k = 0; k <= bonusIndex; k++) {
                    j += model.levels[k];
                }
                backFont.alignment = Alignment.alRight;
                if (!boolValue) {
                    backFont.drawNumber(384, 17, j, -1, -1);
                }
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                backFont.alignment = Alignment.alRight;
                if (!boolValue) {

                    backFont.drawNumber(384, 17, model.totalWin, -1, -1);
                }
                break;
            case rsPouringMoney:
                backFont.alignment = Alignment.alRight;
                if (!boolValue) {
                    backFont.drawNumber(384, 17, winRemaining, -1, -1);
                }
                break;
        }
        switch (state) {
            case rsPouringMoney:
                if (!boolValue) {
                    // While money pours with boolValue false, the counter shows units minus the
                    // amount still to pour, e.g. 200 units with 30 remaining shows 170.
                    i = model.getUnitCount() - winRemaining;
                } else {
                    i = winAmount - winRemaining;
                }
                break;
        }
        backFont.alignment = Alignment.alRight;
        // When boolValue is set, the right counter shows model.getUnitCount(), whatever value i
        // held before.
        if (boolValue) {
            i = model.getUnitCount();
        }
        backFont.drawNumber(592, 17, i, -1, -1);
    }

    @Override
    protected void nextSpinStep() {
        // The parent runs first, so bonusIndex is read after it has run; levels and symbolIds must
        // have an entry at that index.
        super.nextSpinStep();
        botMessage.upperNumber = model.levels[bonusIndex];
        botMessage.lowerNumber = model.symbolIds[bonusIndex] + 1;
        // The prize-line message shows this line's level and its one-based symbol id while the
        // scene plays its win animation.
        botMessage.setType(BotMessageType.bmPrizeLine);

        monkeyScene.startWin();
    }


    @Override
    protected void onIdleStart() {
        // The panel offers take or risk before the parent starts idle.
        botMessage.setType(BotMessageType.bmTakeOrRisk);
        super.onIdleStart();
    }

    @Override
    public void blinkBonus() {
        // zOrder serves as a blink counter and is not reset here: each stop raises it, and below
        // 14 the animation restarts, which leads to another stop and another call. Starting at 11,
        // two calls restart it (12, 13) and the third reaches 14.
        bonusSprite.zOrder++;
        if (bonusSprite.zOrder < 14) {
            bonusSprite.restart();
            bonusSprite.setEnabled(true);
        } else {
            // Once the count is used up, the intro ends only if the round is still in the bonus
            // intro state.
            if (state == RoundState.rsShowBonusIntro) {
                onIntroDone();
            }
        }
    }

    @Override
    protected void prepareTurns() {
        // The scene switches to play mode before the parent prepares the turns.
        monkeyScene.startPlay();
        super.prepareTurns();
    }

    @Override
    protected String getTag() {
        // Matches the label set in SoundId's constructor.
        return "Monkey";
    }

    @Override
    protected int getFreeIndex() {
        return 3;
    }
}
