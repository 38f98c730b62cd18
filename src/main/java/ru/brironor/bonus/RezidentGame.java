package ru.brironor.bonus;

import ru.brironor.main.BaseGame;
import ru.brironor.main.Feature;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RunState;

/**
 * Game screen for Rezident: 640x480 layout with 9 lines, seven button sprites, a risk message box
 * and a bonus intro animation that plays twice.
 */
public class RezidentGame extends BaseGame {
    private RiskMessages messageBox;
    private AttendantPanel attendantPanel;
    private Sprite winCaption;
    private Sprite fireBlower;
    private Sprite[] buttons = new Sprite[7];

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
     * Drawn only in full-screen mode.
     */
    private void positionFireBlower() {
        if (logic.getIsFullScreen()) {
            fireBlower.x = 32;
            fireBlower.y = 400;
            fireBlower.draw();
        }
    }

    private void layoutButtons(boolean full) {
        int x, y;

        // Each index has a fixed spot. The buttons are created in initScreen, so this must not run
        // before it.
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
    protected void layoutScreen(int amount, boolean centered) {
        // Paint order matters because later draws cover earlier ones: background, then reels and
        // panels, then the message box, and the indicator on top.
        drawBackground();

        reelPanel.draw();
        drawReels();
        layoutButtons(false);
        layoutPanels(amount);

        updateLines();
        drawControls();

        attendantPanel.draw();

        messageBox.draw();

        positionFireBlower();

        if (indicatorVisible) {
            indicator.draw();
        }
    }

    @Override
    public void initScreen(GameProfile gameProfile) {
        screenWidth = 640;
        screenHeight = 480;

        logic = new RezidentLogic(this);
        logic.setup(gameProfile);
        mainController = new MainController(this, logic);
        secondaryController = new SecondaryController(this, logic);

        lineCount = 9;
        selectedLineCount = lineCount;
        // Copies the coordinates into new points, so line markers never share objects with
        // buttonPositions.
        for (int l = 0; l < lineCount * 2; l++) {
            lineMarkers[l] = new ContextPoint(GameState.loaderState);
            lineMarkers[l].x = buttonPositions[l].x;
            lineMarkers[l].y = buttonPositions[l].y;
        }

        // Selectable line counts are the odd numbers up to lineCount.
        lineChoices[0] = 1;
        lineChoices[1] = 3;
        lineChoices[2] = 5;
        lineChoices[3] = 7;
        lineChoices[4] = 9;

        rowCount = 9;
        firstLineBet = 48;
        lastLineBet = 64;
        combinationCount = 112;

        drawnCardCount = 10;

        gateCardCount = 2;
        logicCellCount = 24;

        // The fields above are assigned before the base setup runs.
        super.initScreen(gameProfile);

        fireBlower = new Sprite(this);
        fireBlower.setBackground("Graphics\\FireBlwr.bmp");
        this.cardWidth = 96;
        this.cardHeight = 112;

        RezidentSounds.tone1 = GameState.connection.sounds.loadSound("Sounds\\Tone1.wav", this);
        RezidentSounds.tone2 = GameState.connection.sounds.loadSound("Sounds\\Tone2.wav", this);
        RezidentSounds.tone3 = GameState.connection.sounds.loadSound("Sounds\\Tone3.wav", this);
        RezidentSounds.tone4 = GameState.connection.sounds.loadSound("Sounds\\Tone4.wav", this);

        RezidentSounds.hold1 = GameState.connection.sounds.loadSound("Sounds\\Hold1.wav", this);
        RezidentSounds.hold2 = GameState.connection.sounds.loadSound("Sounds\\Hold2.wav", this);
        RezidentSounds.hold3 = GameState.connection.sounds.loadSound("Sounds\\Hold3.wav", this);
        RezidentSounds.hold4 = GameState.connection.sounds.loadSound("Sounds\\Hold4.wav", this);
        RezidentSounds.hold5 = GameState.connection.sounds.loadSound("Sounds\\Hold5.wav", this);

        RezidentSounds.credit = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        RezidentSounds.forward = GameState.connection.sounds.loadSound("Sounds\\Forward.wav", this);
        RezidentSounds.openCard = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        RezidentSounds.openUser = GameState.connection.sounds.loadSound("Sounds\\OpenUser.wav", this);
        RezidentSounds.bet = GameState.connection.sounds.loadSound("Sounds\\Bet.wav", this);
        RezidentSounds.rotate = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);

        ((SoundEffect) GameState.connection.sounds.sounds.get(RezidentSounds.rotate)).looping = true;

        RezidentSounds.stop = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        RezidentSounds.money = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        RezidentSounds.bonusIntro = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        RezidentSounds.extraWin = GameState.connection.sounds.loadSound("Sounds\\ExtraWin.wav", this);
        RezidentSounds.blow = GameState.connection.sounds.loadSound("Sounds\\Blow.wav", this);
        RezidentSounds.bonusWin = GameState.connection.sounds.loadSound("Sounds\\BonusWin.wav", this);
        RezidentSounds.boom = GameState.connection.sounds.loadSound("Sounds\\Boom.wav", this);
        RezidentSounds.extraOpen = GameState.connection.sounds.loadSound("Sounds\\ExtrOpen.wav", this);
        RezidentSounds.openDoor = GameState.connection.sounds.loadSound("Sounds\\OpenDoor.wav", this);
        RezidentSounds.safeBeat = GameState.connection.sounds.loadSound("Sounds\\SafeBeat.wav", this);
        RezidentSounds.type = GameState.connection.sounds.loadSound("Sounds\\Type.wav", this);

        toneSound = RezidentSounds.tone1;

        for (int i = 0; i < 5; i++) {
            // Index i gets Hold(i+1).wav, so holdSounds[0] is Hold1.wav.
            holdSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold" + (i + 1) + ".wav", this);
        }

        creditSound = RezidentSounds.credit;
        betSound = RezidentSounds.bet;
        rotateSound = RezidentSounds.rotate;
        stopSound = RezidentSounds.stop;
        moneySound = RezidentSounds.money;
        bonusIntroSound = RezidentSounds.bonusIntro;

        sideDigits.digitWidth = 11;
        panelDigits.digitWidth = 16;

        bonusAnimation = new FrameAnimation(this);

        bonusAnimation.load("Graphics\\Tile\\BonusAnm.bmp", 6, -1);
        bonusAnimation.setFrameDelay(10);
        // With looping off, each run ends and fires stopListener. handleTick decides whether to
        // replay.
        bonusAnimation.loop = false;
        bonusAnimation.stopListener = new BonusAnmListener2(this, bonusAnimation);

        winCaption = new Sprite(this);
        winCaption.setBackground("Graphics\\WinCapt.bmp");

        messageBox = new RiskMessages(this);
        // logic must already exist here (it is created at the top of this method).
        messageBox.game = logic;
        ((MainController) mainController).messages = messageBox;
        attendantPanel = new AttendantPanel(this);

        for (int i = 0; i < 7; i++) {
            buttons[i] = new Sprite(this);
            buttons[i].setBackground("Graphics\\Butts\\" + i + ".bmp");
        }
        // lineSprites[0..lineCount-1] must already exist after super.initScreen. Only the stricted
        // sprites are created here.
        for (int i = 0; i < lineCount; i++) {
            lineSprites[i].x = 40;
            strictedLineSprites[i] = new Sprite(this);
            strictedLineSprites[i].load("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            strictedLineSprites[i].x = 40;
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

        // Same y values as lineSprites except index 6 (289 versus 238).
        strictedLineSprites[0].y = 220;
        strictedLineSprites[1].y = 83;
        strictedLineSprites[2].y = 356;
        strictedLineSprites[3].y = 130;
        strictedLineSprites[4].y = 104;
        strictedLineSprites[5].y = 104;
        strictedLineSprites[6].y = 289;
        strictedLineSprites[7].y = 244;
        strictedLineSprites[8].y = 130;

        indicator.x = 484;
        indicator.y = 42;

        textX = 433;
        textY = 387;
        // Alpha byte 0xFF with zero RGB, which is opaque black in ARGB.
        textColor = 0xFF000000;
    }

    @Override
    protected void showInfo() {
        messageBox.show(RiskMessage.bmInfo);
        playSound(RezidentSounds.info);
    }

    public void updateLine(int index) {
        strictedLineSprites[index].draw();
    }

    @Override
    protected void showCallAttendant() {
        messageBox.show(RiskMessage.bmCallAttendant);
        super.showCallAttendant();
    }

    @Override
    protected void updateLines() {
        // Idle shows the stricted sprites for active lines, and only while highlighted. Show-lines
        // reveals wins up to shownLineIndex inclusive. The double-game prompt and bonus intro show
        // every win line.
        switch (state) {
            case rsIdle:
                for (int i = 0; i < activeLineCount; i++) {
                    if (linesHighlighted) {
                        updateLine(i);
                    }
                }
                break;
            case rsShowLines:
                for (int i = 0; i <= shownLineIndex; i++) {
                    drawWinLine(logic.winLines[i]);
                }
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                for (int i = 0; i < logic.winLineCount; i++) {
                    drawWinLine(logic.winLines[i]);
                }
                break;
        }
    }

    @Override
    protected void updatePrizeLine() {
        if (logic.options.isEnabled(Feature.PrizeLines)) {
            messageBox.show(RiskMessage.bmPrizeLine);
            messageBox.prizeA = logic.combinations[logic.winCombinations[0]].multiplier * bet;
            messageBox.prizeB = logic.winLines[0] + 1;
            prizeLineTimer.ticks = 12;
        }
        // Runs whether or not PrizeLines is enabled.
        super.updatePrizeLine();
    }

    public void layoutPanels(int amount) {
        if (!compactMode) {
            // The bet is shown on both sides. The total bet is lines times bet, e.g. 5 lines x 2 =
            // 10.
            sideDigits.draw(11, 42, bet, -1, -1);
            sideDigits.draw(619, 42, bet, -1, -1);
            panelDigits.alignment = Alignment.alRight;
            panelDigits.draw(176, 0, activeLineCount * bet, -1, -1);
        }

        // The win caption appears only in states that show a win.
        if ((state == RunState.rsShowLines) ||
                (state == RunState.rsAskGoDoubleGame) ||
                (state == RunState.rsShowBonusIntro) ||
                (state == RunState.rsPouringMoney)) {
            winCaption.x = 243;
            winCaption.y = 7;
            winCaption.draw();
        }

        int value = amount;
        switch (state) {
            case rsIdle:
            case rsTurns:
            case rsBeforeTurns:
            case rsRingStopped:
            case rsCallAttendant:
                // Alignment is reset before each draw because panelDigits is shared by every panel
                // figure.
                panelDigits.alignment = Alignment.alRight;

                if (!compactMode) {
                    panelDigits.draw(352, 0, activeLineCount, -1, -1);
                }
                break;
            case rsShowLines:
                int lineWin = 0;
                // Running total of the lines revealed so far. For example, shownLineIndex=1 with
                // multipliers 5 and 10 at bet 2 gives 30.
                for (int i = 0; i <= shownLineIndex; i++) {
                    lineWin += logic.combinations[logic.winCombinations[i]].multiplier * bet;
                }
                panelDigits.alignment = Alignment.alRight;
                if (!compactMode) {
                    panelDigits.draw(384, 0, lineWin, -1, -1);
                }
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                panelDigits.alignment = Alignment.alRight;
                if (!compactMode) {
                    panelDigits.draw(384, 0, logic.totalWin.intValue(), -1, -1);
                }
                break;
            case rsPouringMoney:
                panelDigits.alignment = Alignment.alRight;
                if (!compactMode) {
                    panelDigits.draw(384, 0, pouredAmount, -1, -1);
                }
                break;
        }
        switch (state) {
            case rsPouringMoney:
                if (!compactMode) {
                    // Credit is shown net of pouredAmount: credits 500 with pouredAmount 40 shows
                    // 460.
                    value = logic.getCredits() - pouredAmount;
                } else {
                    value = savedCredits - pouredAmount;
                }
                break;
        }

        panelDigits.alignment = Alignment.alRight;
        // Compact mode always shows the live credit, whatever value holds.
        panelDigits.draw(592, 0, (compactMode) ? logic.getCredits() : value, -1, -1);
    }

    @Override
    protected void updateLastPrizeLine() {
        // The base runs first, and shownLineIndex is read after it.
        super.updateLastPrizeLine();
        messageBox.prizeA = logic.combinations[logic.winCombinations[shownLineIndex]].multiplier * bet;
        messageBox.prizeB = logic.winLines[shownLineIndex] + 1;
        messageBox.show(RiskMessage.bmPrizeLine);
    }

    @Override
    protected void showTakeRisk() {
        messageBox.show(RiskMessage.bmTakeOrRisk);
    }

    @Override
    protected void refreshTurns() {
        super.refreshTurns();
    }

    @Override
    protected void refreshCards() {
        super.refreshCards();
    }

    @Override
    protected void handleTick() {
        // Counts finished runs. Starting from 0, the first stop replays the animation and the
        // second ends the intro, but only while still in rsShowBonusIntro.
        bonusAnimation.playCount++;
        if (bonusAnimation.playCount < 2) {
            bonusAnimation.restart();
            bonusAnimation.play(true);
        } else if (state == RunState.rsShowBonusIntro) {
            endBonusIntro();
        }
    }

    @Override
    protected void prepareTurns() {
        // The attendant panel is cleared before the base prepares the turns.
        attendantPanel.reset();
        super.prepareTurns();
    }

    @Override
    protected String getGameName() {
        return "Rezident";
    }

    @Override
    protected int getGameId() {
        return 0;
    }
}
