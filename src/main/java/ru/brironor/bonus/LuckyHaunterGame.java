/*
 * Sets up and drives the main screen of a nine-line slot game on top of SlotGameScreen. initScreen
 * builds the model, the double-game and bonus screens, the sprites, the fonts and the sounds; most
 * other overrides hook the inherited round flow. Many of them set the Haunter controller's HudMode
 * or the BotMessagePanel's message type, either before or after delegating to super. Each frame
 * runs through setLineHighlight, which calls onSetup and placeCreditDisplay; both branch on the
 * inherited RoundState. modeController and messageBoard are shared with the DoubleGameScreen4 and
 * BonusGame3 instances, and the Corc animation calls back into blinkBonus through
 * AnimationListener. initScreen must run before the other overrides, since they dereference the
 * objects it creates.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;
import ru.brironor.main.SlotGameScreen;

public class LuckyHaunterGame extends SlotGameScreen {
    private Sprite hairSprite;
    /**
     * HudMode follows the round here: hmMainGame, hmBonus or hmDouble. The controller is also
     * handed to both secondary screens.
     */
    private Haunter modeController;

    /**
     * Shared with both secondary screens. Its message type and prize fields are updated from the
     * round callbacks.
     */
    private BotMessagePanel messageBoard;
    private Sprite winCaptionSprite;
    /**
     * Looping 30-frame animation placed at 319, 384 on layer 12. setLineHighlight calls
     * applyOffset on it each frame.
     */
    private FrameAnimation backgroundAnimation;
    /**
     * Eighteen fixed reel positions: nine at x 0, then nine at x 608, in the order initScreen
     * copies them. They are built at construction, so GameState.loaderState must already be
     * non-null.
     */
    private ContextPoint[] slotPositions = { new ContextPoint(Objects.requireNonNull(GameState.loaderState),
            0, 208), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 64),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 352), new ContextPoint(
            Objects.requireNonNull(GameState.loaderState), 0, 128), new ContextPoint(
            Objects.requireNonNull(GameState.loaderState), 0, 288), new ContextPoint(
            Objects.requireNonNull(GameState.loaderState), 0, 96), new ContextPoint(
            Objects.requireNonNull(GameState.loaderState), 0, 320), new ContextPoint(
            Objects.requireNonNull(GameState.loaderState), 0, 240), new ContextPoint(
            Objects.requireNonNull(GameState.loaderState), 0, 176), new ContextPoint(
            Objects.requireNonNull(GameState.loaderState), 608, 208),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 64),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 352),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 128),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 288),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 96),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 320),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 240),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 608, 176) };

    /**
     * Starts the controller without a prize before the inherited handling runs.
     */
    @Override
    protected void onLinesShown() {
        modeController.startWithoutPrize();
        super.onLinesShown();
    }

    /**
     * Returns the HUD to hmMainGame before the inherited turn reset; resolveRound and
     * resolveBonusRound do the same.
     */
    @Override
    protected void resetTurns() {
        modeController.setMode(HudMode.hmMainGame);
        super.resetTurns();
    }

    // Draws one frame of the main game screen.
    @Override
    protected void setLineHighlight(int line, boolean value) {
        // Reels are updated before anything is drawn, the numbers and lines come after the
        // sprites, and the message board and auto sprite come last. line is passed through as the
        // lines argument of placeCreditDisplay. It appears as the rightmost number when boolValue
        // is false and the state is not rsPouringMoney.
        updateReels();
        backgroundSprite.draw();
        backgroundAnimation.applyOffset();
        drawSymbols();
        hairSprite.draw();
        modeController.draw();
        placeCreditDisplay(line);
        onSetup();
        drawLines();
        messageBoard.draw();
        if (autoMode) autoSprite.draw();
    }

    /**
     * Dimensions, line counts, reel layout and turn values are assigned before super.initScreen
     * runs. rowCount and spinSpeed are assigned after it, so whatever it leaves there is replaced
     * by 96 and 112.
     */
    @Override
    public void initScreen(GameClient theGame) {
        width = 640;
        height = 480;
        model = new GameModel5(this);
        model.setView(theGame);
        attendantScreen = new DoubleGameScreen4(this, model);
        freeGamesScreen = new BonusGame3(this, model);
        // The copy loop below needs 2 * maxLines = 18 entries, which is exactly the length of
        // slotPositions; a larger maxLines would index past its end.
        maxLines = 9;
        lineCount = maxLines;

        int i;
        for(i = 0; i < (maxLines * 2); i = i + 1) {
            // Each reel position is a new ContextPoint with copied coordinates, so later changes
            // to reelPositions leave slotPositions untouched.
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
        super.initScreen(theGame);
        rowCount = 96;
        spinSpeed = 112;
        backgroundAnimation = new FrameAnimation(this);
        backgroundAnimation.setFrameRange("Graphics\\gramphn.bmp", 30, -1);
        backgroundAnimation.offsetX = 319f;
        backgroundAnimation.offsetY = 384f;
        backgroundAnimation.setLayer(12);
        backgroundAnimation.loop = true;
        backgroundAnimation.setEnabled(true);
        modeController = new Haunter(this);
        modeController.setMode(HudMode.hmMainGame);
        hairSprite = new Sprite(this);
        hairSprite.setBackground("Graphics\\Haunter\\Hair.bmp");
        hairSprite.x = 224f;
        hairSprite.y = 368f;
        GameSounds.tone1Sound = GameState.connection.sounds.loadSound("Sounds\\Tone1.wav", this);
        GameSounds.tone2Sound = GameState.connection.sounds.loadSound("Sounds\\Tone2.wav", this);
        GameSounds.tone3Sound = GameState.connection.sounds.loadSound("Sounds\\Tone3.wav", this);
        GameSounds.tone4Sound = GameState.connection.sounds.loadSound("Sounds\\Tone4.wav", this);
        GameSounds.hold1Sound = GameState.connection.sounds.loadSound("Sounds\\Hold1.wav", this);
        GameSounds.hold2Sound = GameState.connection.sounds.loadSound("Sounds\\Hold2.wav", this);
        GameSounds.hold3Sound = GameState.connection.sounds.loadSound("Sounds\\Hold3.wav", this);
        GameSounds.hold4Sound = GameState.connection.sounds.loadSound("Sounds\\Hold4.wav", this);
        GameSounds.hold5Sound = GameState.connection.sounds.loadSound("Sounds\\Hold5.wav", this);
        GameSounds.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        GameSounds.forwardSound = GameState.connection.sounds.loadSound("Sounds\\Forward.wav", this);
        GameSounds.openCardSound = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        GameSounds.openUserSound = GameState.connection.sounds.loadSound("Sounds\\OpenUser.wav", this);
        GameSounds.betSound = GameState.connection.sounds.loadSound("Sounds\\Bet.wav", this);
        GameSounds.rotateSound = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(GameSounds.rotateSound)).looping = true;
        GameSounds.stopSound = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        GameSounds.moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        GameSounds.bonusIntroSound = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        GameSounds.corcOpenSound = GameState.connection.sounds.loadSound("Sounds\\CorcOpen.wav", this);
        GameSounds.extraOpenSound = GameState.connection.sounds.loadSound("Sounds\\ExtrOpen.wav", this);
        GameSounds.extraWinSound = GameState.connection.sounds.loadSound("Sounds\\ExtraWin.wav", this);
        GameSounds.goExtraSound = GameState.connection.sounds.loadSound("Sounds\\GoExtra.wav", this);
        GameSounds.waitExtraSound = GameState.connection.sounds.loadSound("Sounds\\WaitExtr.wav", this);
        // The inherited sound slots reuse ids loaded above. lineSounds is the exception: it makes
        // its own loadSound call per file.
        multSoundBase = GameSounds.tone1Sound;

        for(i = 0; i < 5; i = i + 1) {
            // File names are built from i + 1, giving Hold1.wav to Hold5.wav for indices 0 to 4.
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold" + (i + 1) + ".wav", this);
        }

        lineSoundBase = GameSounds.creditSound;
        turnSoundBase = GameSounds.betSound;
        autoSoundBase = GameSounds.rotateSound;
        lineWinSoundBase = GameSounds.stopSound;
        pourSound = GameSounds.moneySound;
        jackPotSound = GameSounds.bonusIntroSound;
        betFont.spacing = 11;
        backFont.spacing = 16;
        bonusSprite = new FrameAnimation(this);
        // Nine frames of Corc.bmp that play once, not looping. The AnimationListener set as
        // stopListener calls blinkBonus from its onStop, and blinkBonus may restart the animation.
        bonusSprite.setFrameRange("Graphics\\Tile\\Corc.bmp", 9, -1);
        bonusSprite.setLayer(7);
        bonusSprite.loop = false;
        bonusSprite.stopListener = new AnimationListener(this, Objects.requireNonNull(bonusSprite));
        winCaptionSprite = new Sprite(this);
        winCaptionSprite.setBackground("Graphics\\WinCapt.bmp");
        messageBoard = new BotMessagePanel(this);
        // The model and the two shared panels are handed to the secondary screens. The casts below
        // succeed only because attendantScreen and freeGamesScreen were created above as
        // DoubleGameScreen4 and BonusGame3.
        messageBoard.game = model;
        (DoubleGameScreen4.class.cast(attendantScreen)).messages = modeController;
        (DoubleGameScreen4.class.cast(attendantScreen)).menu = messageBoard;
        (BonusGame3.class.cast(freeGamesScreen)).botMessages = messageBoard;
        (BonusGame3.class.cast(freeGamesScreen)).host = modeController;

        // Only indices 0 to maxLines - 1 get highlight sprites. lineSprites entries are
        // dereferenced here, not created, so they must already exist.
        for(i = 0; i < maxLines; i = i + 1) {
            lineSprites[i].x = 40f;
            lineHighlights[i] = new Sprite(this);
            lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            lineHighlights[i].x = 40f;
        }

        // Line sprites and their highlights share x 40 and, index by index, the same y, except
        // index 6: 238 for the sprite and 289 for the highlight.
        lineSprites[0].y = 220f;
        lineSprites[1].y = 83f;
        lineSprites[2].y = 356f;
        lineSprites[3].y = 130f;
        lineSprites[4].y = 104f;
        lineSprites[5].y = 104f;
        lineSprites[6].y = 238f;
        lineSprites[7].y = 244f;
        lineSprites[8].y = 130f;
        lineHighlights[0].y = 220f;
        lineHighlights[1].y = 83f;
        lineHighlights[2].y = 356f;
        lineHighlights[3].y = 130f;
        lineHighlights[4].y = 104f;
        lineHighlights[5].y = 104f;
        lineHighlights[6].y = 289f;
        lineHighlights[7].y = 244f;
        lineHighlights[8].y = 130f;
        autoSprite.x = 484f;
        autoSprite.y = 42f;
    }

    @Override
    protected void onStateExit() {
        // Sets the board back to bmInfo and resets the controller before drawNow redraws the menu
        // hit areas.
        messageBoard.setMessageType(MenuButton.bmInfo);
        modeController.reset();
        drawNow(GameSounds.menuButtonRects);
    }

    /**
     * line indexes lineHighlights; initScreen fills only indices 0 to 8.
     */
    public void drawLine(int line) {
        lineHighlights[line].draw();
    }

    /**
     * Switches the HUD to hmBonus before the inherited panel is shown; showAttendant does the same
     * with hmDouble.
     */
    @Override
    protected void showBonusPanel(boolean smooth) {
        modeController.setMode(HudMode.hmBonus);
        super.showBonusPanel(smooth);
    }

    /**
     * The board and the controller are both set for the attendant call before
     * super.requestAttendant runs.
     */
    @Override
    protected void requestAttendant() {
        messageBoard.setMessageType(MenuButton.bmCallAttendant);
        modeController.startWithPrize(Outcome.hfCallAttendant);
        super.requestAttendant();
    }

    @Override
    protected void showAttendant(boolean animation) {
        modeController.setMode(HudMode.hmDouble);
        super.showAttendant(animation);
    }

    /**
     * In rsIdle, each of the first betLines lines is drawn only when betChanged is true. In
     * rsShowLines, stopLine runs for symbolIds 0 through bonusIndex inclusive; with bonusIndex 2
     * that makes three calls. In rsAskGoDoubleGame and rsShowBonusIntro it runs for all
     * model.spinTotal entries. Other states do nothing.
     */
    @Override
    protected void onSetup() {
        int i;
        switch (state) {
            case rsIdle:
                for(i = 0; i < betLines; i = i + 1) {
                    // betChanged does not depend on i, so the loop draws all betLines lines or
                    // none.
                    if (betChanged) drawLine(i);
                }
                break;
            case rsShowLines:
                for(i = 0; i <= bonusIndex; i = i + 1) {
                    stopLine(model.symbolIds[i]);
                }
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                for(i = 0; i < model.spinTotal; i = i + 1) {
                    stopLine(model.symbolIds[i]);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRingStopped() {
        messageBoard.setMessageType(MenuButton.bmInfo);

        // The board starts from bmInfo and switches to bmPrizeLine only when the paylines carry
        // BonusFlag.PrizeLines.
        if ((model.paylines.containsFlag(BonusFlag.PrizeLines))) {
            messageBoard.setMessageType(MenuButton.bmPrizeLine);
            // The prize is the weight of the line at payloadBuffer[0] times betPerLine; weight 5
            // at 3 per line gives 15. lineTwoPrize is symbolIds[0] plus one, so id 0 shows as 1.
            messageBoard.lineOnePrize = model.lines[model.payloadBuffer[0]].weight * betPerLine;
            messageBoard.lineTwoPrize = model.symbolIds[0] + 1;
            waitButton.interval = 12;
        }

        super.onRingStopped();
    }

    /**
     * When boolValue is false, betPerLine is shown at both x 11 and x 619, and the total bet
     * betLines * betPerLine is shown right-aligned at x 176. For example, 9 lines at 2 gives 18.
     */
    public void placeCreditDisplay(int lines) {
        if (!(boolValue)) {
            betFont.drawNumber(11f, 42f, betPerLine, -1, -1);
            betFont.drawNumber(619f, 42f, betPerLine, -1, -1);
            backFont.alignment = Alignment.alRight;
            backFont.drawNumber(176f, 0f, betLines * betPerLine, -1, -1);
        }

        if(
                state == RoundState.rsShowLines || state == RoundState.rsAskGoDoubleGame ||
                        state == RoundState.rsShowBonusIntro || state == RoundState.rsPouringMoney) {
            winCaptionSprite.x = 244f;
            winCaptionSprite.y = 7f;
            winCaptionSprite.draw();
        }

        int amount;
        // The number at x 352 is betLines in rsIdle, rsTurns, rsBeforeTurns, rsRingStopped and
        // rsCallAttendant. The number at x 384 is the summed prize, model.totalWin or
        // winRemaining, depending on state. Nothing is drawn there in other states, or when
        // boolValue is true.
        switch (state) {
            case rsIdle:
            case rsTurns:
            case rsBeforeTurns:
            case rsRingStopped:
            case rsCallAttendant:
                backFont.alignment = Alignment.alRight;
                if (!(boolValue)) backFont.drawNumber(352f, 0f, betLines, -1, -1);
                break;
            case rsShowLines:
                amount = 0;

                for(int i = 0; i <= bonusIndex; i = i + 1) {
                    amount = amount + model.lines[model.payloadBuffer[i]].weight * betPerLine;
                }

                backFont.alignment = Alignment.alRight;
                if (!(boolValue)) backFont.drawNumber(384f, 0f, amount, -1, -1);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                backFont.alignment = Alignment.alRight;
                if (!(boolValue)) backFont.drawNumber(384f, 0f, model.totalWin.intValue(), -1, -1);
                break;
            case rsPouringMoney:
                backFont.alignment = Alignment.alRight;
                if (!(boolValue)) backFont.drawNumber(384f, 0f, winRemaining, -1, -1);
                break;
            default:
                break;
        }

        switch (state) {
            case rsPouringMoney:
                if (!(boolValue)) {
                    // In rsPouringMoney the incoming lines value is replaced by a difference with
                    // winRemaining; getUnitCount() 100 and winRemaining 40 give 60.
                    lines = model.getUnitCount() - winRemaining;
                } else {
                    lines = winAmount - winRemaining;
                }
                break;
            default:
                break;
        }

        backFont.alignment = Alignment.alRight;
        // The rightmost number, at x 592, is model.getUnitCount() when boolValue is true.
        // Otherwise it is lines, which outside rsPouringMoney is the value passed in.
        amount = boolValue ? model.getUnitCount() : lines;
        backFont.drawNumber(592f, 0f, amount, -1, -1);
    }

    @Override
    protected void nextSpinStep() {
        super.nextSpinStep();
        // This runs after super.nextSpinStep, so it reads bonusIndex as that call leaves it. The
        // prize is worked out the same way as in onRingStopped, for that single line.
        messageBoard.lineOnePrize = model.lines[model.payloadBuffer[bonusIndex]].weight * betPerLine;
        messageBoard.lineTwoPrize = model.symbolIds[bonusIndex] + 1;
        messageBoard.setMessageType(MenuButton.bmPrizeLine);
    }

    @Override
    protected void onIdleStart() {
        // Only sets the board to bmTakeOrRisk; no inherited handling is invoked.
        messageBoard.setMessageType(MenuButton.bmTakeOrRisk);
    }

    @Override
    protected void resolveRound() {
        modeController.setMode(HudMode.hmMainGame);
        super.resolveRound();
    }

    @Override
    protected void resolveBonusRound() {
        modeController.setMode(HudMode.hmMainGame);
        super.resolveBonusRound();
    }

    // Replays the cork animation up to seven times, then ends the bonus intro.
    @Override
    public void blinkBonus() {
        // zOrder serves as the replay counter and is incremented before the test. A call that
        // finds it at 6 raises it to 7 and stops replaying. From then on, each call only
        // increments it and runs onIntroDone while state is rsShowBonusIntro.
        bonusSprite.zOrder = bonusSprite.zOrder + 1;

        if (bonusSprite.zOrder < 7) {
            bonusSprite.restart();
            bonusSprite.setEnabled(true);
        } else if (state == RoundState.rsShowBonusIntro) {
            onIntroDone();
        }
    }

    @Override
    protected void prepareTurns() {
        super.prepareTurns();
    }

    @Override
    protected String getTag() {
        // The same string GameSounds uses as its label.
        return "Probki";
    }

    @Override
    protected int getFreeIndex() {
        // The same value GameSounds sets as its rank.
        return 2;
    }
}
