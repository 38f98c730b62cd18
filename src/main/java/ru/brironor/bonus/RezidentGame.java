/*
 * Sets up and draws a slot game screen on top of SlotGameScreen. initScreen fills layout, reel,
 * turn and model fields before calling super.initScreen, then loads sprites, fonts and sounds.
 * Each repaint in setLineHighlight paints the background, symbols, buttons, counters,
 * state-specific lines, paylines, attendant panel, message box and overlays, in that order. One
 * RiskMessages instance is shared with the double-game screen; the ring-stop, spin-step, idle,
 * attendant and state-exit hooks set its state and prize values. A one-shot bonus animation calls
 * back into blinkBonus through BonusAnmListener2, and blinkBonus decides whether to replay it or
 * finish the bonus intro.
 */
package ru.brironor.bonus;

import ru.brironor.main.SlotGameScreen;
import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;

public class RezidentGame extends SlotGameScreen {
    private RiskMessages messageBox;
    private RezidentAnimation attendantPanel;
    private Sprite winCaption;
    private Sprite fireBlower;
    /**
     * Holds one sprite per image Butts\0.bmp to Butts\6.bmp. They are created in initScreen, so
     * layoutButtons must not run before it.
     */
    private Sprite[] buttons = new Sprite[7];

    /**
     * Eighteen anchors: the first nine sit at x 0 and the last nine at x 608, with the same y
     * sequence. initScreen copies entry l into reelPositions[l] for every l below maxLines*2, so
     * this array needs at least 2*maxLines entries (18 for 9 lines).
     */
    private ContextPoint[] buttonPositions = new ContextPoint[]{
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
            new ContextPoint(GameState.loaderState, 608, 176),
    };

    /**
     * Draws the fire blower at (32, 400) only when the model reports a win above its threshold.
     * Otherwise it is left out of this frame.
     */
    private void positionFireBlower() {
        if (model.isWinAboveThreshold()) {
            fireBlower.x = 32;
            fireBlower.y = 400;
            fireBlower.draw();
        }
    }

    /**
     * Chooses a fixed coordinate for each of the seven buttons by index, then draws it; for
     * example, button 3 goes to (336, 368) and button 4 to (416, 64).
     */
    private void layoutButtons(boolean full) {
        int x, y;

        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    x = 176;
                    y = 368;
                    break;
                case 1:
                    x = 48;
                    y = 368;
                    break;
                case 2:
                    x = 176;
                    y = 64;
                    break;
                case 3:
                    x = 336;
                    y = 368;
                    break;
                case 4:
                    x = 416;
                    y = 64;
                    break;
                case 5:
                    x = 560;
                    y = 368;
                    break;
                case 6:
                    x = 560;
                    y = 64;
                    break;
                default:
                    x = 0;
                    y = 0;
                    break;
            }

            buttons[i].x = x;
            buttons[i].y = y;
            buttons[i].draw();
        }
    }

    @Override
    protected void setLineHighlight(int amount, boolean centered) {
        updateReels();

        backgroundSprite.draw();
        drawSymbols();
        layoutButtons(false);
        drawCounters(amount);

        onSetup();
        drawLines();

        attendantPanel.update();

        messageBox.render();

        positionFireBlower();

        if (autoMode) {
            autoSprite.draw();
        }
    }

    @Override
    public void initScreen(GameClient gameProfile) {
        screenWidth = 640;
        screenHeight = 480;

        // The model receives this screen and the profile. Both sub-screens are built around that
        // same model instance.
        model = new CardGameImpl(this);
        model.setView(gameProfile);
        attendantScreen = new DoubleGame4(this, model);
        freeGamesScreen = new SecondaryController(this, model);

        maxLines = 9;
        lineCount = maxLines;
        // Copies 2*maxLines = 18 anchors into fresh ContextPoints, so later edits to reelPositions
        // leave buttonPositions untouched.
        for (int l = 0; l < maxLines * 2; l++) {
            reelPositions[l] = new ContextPoint(GameState.loaderState);
            reelPositions[l].x = buttonPositions[l].x;
            reelPositions[l].y = buttonPositions[l].y;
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

        super.initScreen(gameProfile);

        fireBlower = new Sprite(this);
        fireBlower.setBackground("Graphics\\FireBlwr.bmp");
        // The loops and positioning below expect lineSprites, lineHighlights and autoSprite arrays
        // or objects to be non-null once super.initScreen has returned.
        this.rowCount = 96;
        this.spinSpeed = 112;

        // Each loadSound result goes into a static RezidentRecord slot, so every reader of those
        // fields sees these ids; running initScreen again overwrites them.
        RezidentRecord.slot1 = GameState.connection.sounds.loadSound("Sounds\\Tone1.wav", this);
        RezidentRecord.slot2 = GameState.connection.sounds.loadSound("Sounds\\Tone2.wav", this);
        RezidentRecord.slot3 = GameState.connection.sounds.loadSound("Sounds\\Tone3.wav", this);
        RezidentRecord.slot4 = GameState.connection.sounds.loadSound("Sounds\\Tone4.wav", this);

        RezidentRecord.slot5 = GameState.connection.sounds.loadSound("Sounds\\Hold1.wav", this);
        RezidentRecord.slot6 = GameState.connection.sounds.loadSound("Sounds\\Hold2.wav", this);
        RezidentRecord.slot7 = GameState.connection.sounds.loadSound("Sounds\\Hold3.wav", this);
        RezidentRecord.slot8 = GameState.connection.sounds.loadSound("Sounds\\Hold4.wav", this);
        RezidentRecord.slot9 = GameState.connection.sounds.loadSound("Sounds\\Hold5.wav", this);

        RezidentRecord.slot10 = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        RezidentRecord.slot11 = GameState.connection.sounds.loadSound("Sounds\\Forward.wav", this);
        RezidentRecord.slot12 = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        RezidentRecord.slot13 = GameState.connection.sounds.loadSound("Sounds\\OpenUser.wav", this);
        RezidentRecord.slot14 = GameState.connection.sounds.loadSound("Sounds\\Bet.wav", this);
        // Rotate is then looked up in the shared sound table and marked looping, so it repeats
        // until stopped instead of playing once.
        RezidentRecord.slot15 = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);

        ((SoundEffect) GameState.connection.sounds.sounds.get(RezidentRecord.slot15)).looping = true;

        RezidentRecord.slot16 = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        RezidentRecord.slot17 = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        RezidentRecord.slot18 = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        RezidentRecord.slot19 = GameState.connection.sounds.loadSound("Sounds\\ExtraWin.wav", this);
        RezidentRecord.slot20 = GameState.connection.sounds.loadSound("Sounds\\Blow.wav", this);
        RezidentRecord.slot21 = GameState.connection.sounds.loadSound("Sounds\\BonusWin.wav", this);
        RezidentRecord.slot22 = GameState.connection.sounds.loadSound("Sounds\\Boom.wav", this);
        RezidentRecord.slot23 = GameState.connection.sounds.loadSound("Sounds\\ExtrOpen.wav", this);
        RezidentRecord.slot24 = GameState.connection.sounds.loadSound("Sounds\\OpenDoor.wav", this);
        RezidentRecord.slot25 = GameState.connection.sounds.loadSound("Sounds\\SafeBeat.wav", this);
        RezidentRecord.slot26 = GameState.connection.sounds.loadSound("Sounds\\Type.wav", this);

        multSoundBase = RezidentRecord.slot1;

        // Builds the names Hold1.wav to Hold5.wav from i+1 and stores each loadSound result in
        // lineSounds[i], for i from 0 to 4.
        for (int i = 0; i < 5; i++) {
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold" + (i + 1) + ".wav", this);
        }

        lineSoundBase = RezidentRecord.slot10;
        turnSoundBase = RezidentRecord.slot14;
        autoSoundBase = RezidentRecord.slot15;
        lineWinSoundBase = RezidentRecord.slot16;
        pourSound = RezidentRecord.slot17;
        jackPotSound = RezidentRecord.slot18;

        betFont.spacing = 11;
        backFont.spacing = 16;

        // Loads the BonusAnm frames and plays them once on layer 10, because loop is false. When
        // playback stops, the listener calls blinkBonus, which decides whether to play again.
        bonusSprite = new FrameAnimation(this);

        bonusSprite.setFrameRange("Graphics\\Tile\\BonusAnm.bmp", 6, -1);
        bonusSprite.setLayer(10);
        bonusSprite.loop = false;
        bonusSprite.stopListener = new BonusAnmListener2(this, bonusSprite);

        winCaption = new Sprite(this);
        winCaption.setBackground("Graphics\\WinCapt.bmp");

        // The same message box is linked to the model and to the double-game screen, so state set
        // there or here lands in one object. The cast holds because attendantScreen was just
        // assigned a DoubleGame4.
        messageBox = new RiskMessages(this);
        messageBox.game = model;
        ((DoubleGame4) attendantScreen).messages = messageBox;
        attendantPanel = new RezidentAnimation(this);

        for (int i = 0; i < 7; i++) {
            buttons[i] = new Sprite(this);
            buttons[i].setBackground("Graphics\\Butts\\" + i + ".bmp");
        }
        // Line i uses highlight image i+1, so 1.bmp through 9.bmp for nine lines. Both the plain
        // and highlight sprites sit at x 40.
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

        lineHighlights[0].y = 220;
        lineHighlights[1].y = 83;
        lineHighlights[2].y = 356;
        lineHighlights[3].y = 130;
        lineHighlights[4].y = 104;
        lineHighlights[5].y = 104;
        lineHighlights[6].y = 289;
        lineHighlights[7].y = 244;
        lineHighlights[8].y = 130;

        autoSprite.x = 484;
        autoSprite.y = 42;

        // The size fields are replaced after setup, so 640x480 is in effect only while the code
        // above runs; later readers see 433x387.
        screenWidth = 433;
        screenHeight = 387;
        pendingLines = 0xFF000000;
    }

    @Override
    protected void onStateExit() {
        messageBox.setState(RiskMessage.bmInfo);
        drawNow(RezidentRecord.topHitAreas);
    }

    /**
     * Draws one line's highlight sprite. index must lie in 0..maxLines-1 or the array access
     * throws.
     */
    public void refreshLine(int index) {
        lineHighlights[index].draw();
    }

    @Override
    protected void requestAttendant() {
        // The message is set before the base handling runs, so the box already shows the
        // call-attendant state when super.requestAttendant executes.
        messageBox.setState(RiskMessage.bmCallAttendant);
        super.requestAttendant();
    }

    @Override
    protected void onSetup() {
        switch (state) {
            case rsIdle:
                for (int i = 0; i < betLines; i++) {
                    if (betChanged) {
                        refreshLine(i);
                    }
                }
                break;
            case rsShowLines:
                for (int i = 0; i <= bonusIndex; i++) {
                    stopLine(model.symbolIds[i]);
                }
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                for (int i = 0; i < model.spinTotal; i++) {
                    stopLine(model.symbolIds[i]);
                }
                break;
        }
    }

    @Override
    protected void onRingStopped() {
        if (model.paylines.containsFlag(BonusFlag.PrizeLines)) {
            messageBox.setState(RiskMessage.bmPrizeLine);
            messageBox.prizeA = model.lines[model.payloadBuffer[0]].weight * betPerLine;
            messageBox.prizeB = model.symbolIds[0] + 1;
            waitButton.interval = 12;
        }
        super.onRingStopped();
    }

    /**
     * Draws the numeric counters. While boolValue is set, the per-line bet, total bet and line
     * count are skipped, and the rightmost field shows the model's unit count.
     */
    public void drawCounters(int amount) {
        if (!boolValue) {
            betFont.drawNumber(11, 42, betPerLine, -1, -1);
            betFont.drawNumber(619, 42, betPerLine, -1, -1);
            backFont.alignment = Alignment.alRight;
            backFont.drawNumber(176, 0, betLines * betPerLine, -1, -1);
        }

        // The win caption appears only in the four states where a win figure is drawn at x 384.
        if ((state == RoundState.rsShowLines) ||
                (state == RoundState.rsAskGoDoubleGame) ||
                (state == RoundState.rsShowBonusIntro) ||
                (state == RoundState.rsPouringMoney)) {
            winCaption.x = 243;
            winCaption.y = 7;
            winCaption.draw();
        }

        // value starts as the caller's amount and changes only while money is being poured.
        int value = amount;
        switch (state) {
            case rsIdle:
            case rsTurns:
            case rsBeforeTurns:
            case rsRingStopped:
            case rsCallAttendant:
                backFont.alignment = Alignment.alRight;

                if (!boolValue) {
                    backFont.drawNumber(352, 0, betLines, -1, -1);
                }
                break;
            case rsShowLines:
                int lineWin = 0;
                for (int i = 0; i <= bonusIndex; i++) {
                    lineWin += model.lines[model.payloadBuffer[i]].weight * betPerLine;
                }
                backFont.alignment = Alignment.alRight;
                if (!boolValue) {
                    backFont.drawNumber(384, 0, lineWin, -1, -1);
                }
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                backFont.alignment = Alignment.alRight;
                if (!boolValue) {
                    backFont.drawNumber(384, 0, model.totalWin.intValue(), -1, -1);
                }
                break;
            case rsPouringMoney:
                backFont.alignment = Alignment.alRight;
                if (!boolValue) {
                    backFont.drawNumber(384, 0, winRemaining, -1, -1);
                }
                break;
        }
        // While pouring without boolValue, the right figure is the amount already moved,
        // getUnitCount minus winRemaining; for example, 150 - 30 = 120.
        switch (state) {
            case rsPouringMoney:
                if (!boolValue) {
                    value = model.getUnitCount() - winRemaining;
                } else {
                    value = winAmount - winRemaining;
                }
                break;
        }

        backFont.alignment = Alignment.alRight;
        backFont.drawNumber(592, 0, (boolValue) ? model.getUnitCount() : value, -1, -1);
    }

    @Override
    protected void nextSpinStep() {
        super.nextSpinStep();
        messageBox.prizeA = model.lines[model.payloadBuffer[bonusIndex]].weight * betPerLine;
        messageBox.prizeB = model.symbolIds[bonusIndex] + 1;
        messageBox.setState(RiskMessage.bmPrizeLine);
    }

    @Override
    protected void onIdleStart() {
        messageBox.setState(RiskMessage.bmTakeOrRisk);
    }

    @Override
    protected void resolveRound() {
        super.resolveRound();
    }

    @Override
    protected void resolveBonusRound() {
        super.resolveBonusRound();
    }

    @Override
    public void blinkBonus() {
        bonusSprite.zOrder++;
        if (bonusSprite.zOrder < 2) {
            bonusSprite.restart();
            bonusSprite.setEnabled(true);
        } else if (state == RoundState.rsShowBonusIntro) {
            onIntroDone();
        }
    }

    @Override
    protected void prepareTurns() {
        attendantPanel.reset();
        super.prepareTurns();
    }

    @Override
    protected String getTag() {
        return "Rezident";
    }

    @Override
    protected int getFreeIndex() {
        return 0;
    }
}
