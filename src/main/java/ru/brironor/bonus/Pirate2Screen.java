/*
 * Drives a slot screen of three rows by five cells over nine lines, with a second bonus round. At
 * start-up it lays out reel positions, line sprites, animations and sounds, and it then redraws
 * each frame through setLineHighlight. A shared infoPanel gets a message mode at each round step,
 * and bonusController is started, stopped and restarted around the win display. The second bonus
 * runs as a chain: processBonus2 plays the chest animation, and ChestAnimListener2 calls
 * onChestAnimStop. The board's onPause receives true or false, and the board's update listener
 * calls startBonus2 to pour its winnings or resume the bonus queue.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.AutoBonusType;
import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameFactory;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;
import ru.brironor.main.SlotGameScreen;

public class Pirate2Screen extends SlotGameScreen {
    /**
     * Chest animation for the bonus-2 intro. drawSymbols moves it over its cell, and its stop
     * hides it through onChestAnimStop.
     */
    private FrameAnimation chestAnim;
    /**
     * Started by onLinesShown and nextSpinStep, stopped in processPrizeLines, restarted after
     * resolveRound and updated on every frame redraw.
     */
    private ManController2 bonusController;
    /**
     * Eighteen points in two columns, x 16 and x 592, each with nine y values. initScreen copies
     * entry i into reelPositions[i] for i below maxLines * 2, so this array must hold at least 18
     * entries.
     */
    private ContextPoint[] tilePositions = {
        new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,161),new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,32),new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,289),new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,97),new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,225),new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,64),new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,257),new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,193),new ContextPoint(Objects.requireNonNull(GameState.loaderState),16,129),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,161),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,33),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,289),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,97),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,225),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,65),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,257),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,193),new ContextPoint(Objects.requireNonNull(GameState.loaderState),592,129)};
    /**
     * Bonus board created in initScreen. Its update listener leads back to startBonus2, and
     * setBoardEnabled switches it through onPause.
     */
    private BonusTwoScreen bonusBoard;
    /**
     * Caption drawn at (224, 0) by layoutCredits, only while lines, the double-game prompt, the
     * bonus intro or pouring are shown.
     */
    private Sprite winCaption;
    /**
     * Message panel shared with the double game screen, the pouring screen and the bonus board.
     * Most overrides here set its mode before delegating.
     */
    private BotMessageView infoPanel;

    @Override
    protected void onLinesShown() {
        bonusController.beginWin();
        super.onLinesShown();
    }

    @Override
    protected void collectWin() {
        // The mode is set first, so the panel already shows the take-prize message when the
        // superclass collects.
        infoPanel.setMode(BotMessageMode.bmTakePrize);
        super.collectWin();
    }

    @Override
    protected void onBeforeSpin() {
        // Advances the info message on each spin and wraps it. With frameCount 4, index 3 becomes
        // 4 and resets to 0, so the index stays within the sprite's frames.
        infoPanel.infoIndex += 1;
        if (infoPanel.infoIndex >= infoPanel.infoSprite.frameCount)
            infoPanel.infoIndex = 0;
        infoPanel.setMode(BotMessageMode.bmInfo);
    }

    @Override
    protected void processPrizeLines() {
        // The prize index is reset and the win display stopped before the superclass handles the
        // prize lines.
        infoPanel.prizeIndex = 0;
        bonusController.stopWin();
        super.processPrizeLines();
        // restart the joker animation when a joker is part of a winning line
        for (int i = 0; i <= 2; i++) {
            for (int j = 0; j < 5; j++) {
                // A cell matches when its next-grid value is 1 and its current symbol equals
                // reelSetup.values[0]. The break leaves only the inner loop, so each matching row
                // can restart the sprite again.
                if (model.reelGridNext.hands[i].cards[j] == 1 && model.reelGrid.hands[i].cards[j] == model.reelSetup.values[0]) {
                    freeGameSprites[0].restart();
                    freeGameSprites[0].setEnabled(true);
                    break;
                }
            }
        }
    }

    @Override
    protected boolean isBonusHandled(AutoBonusType b) {
        // Only abBonus2 with a Bonus2 prize counts as handled, and it opens the board through
        // onPause(true). Any other type or prize returns false and leaves the board untouched.
        boolean handled = true;
        if (b == AutoBonusType.abBonus2 && model.playHelper.containsPrize(GameFactory.bonusFlagsOf(BonusFlag.Bonus2))) {
            setBoardEnabled(true);
        } else {
            handled = false;
        }
        return handled;
    }

    protected void startBonus2() {
        // Runs when the bonus board reports an update. With boolValue set, a nonzero board keyCode
        // is replayed through onIndex, and a zero keyCode leads to nothing further.
        register();
        if (boolValue) {
            if (bonusBoard.keyCode != 0) {
                onIndex(bonusBoard.keyCode);
            }
        } else {
            // Otherwise the Bonus2 flag leaves the queue first, so the size check below sees only
            // the bonuses still pending.
            bonusQueue.removeFlag(BonusFlag.Bonus2);
            // With nothing left and no free game running, the win is settled and the board's
            // winnings are poured; in any other case the queue moves on.
            if (bonusQueue.size() == 0 && !(model.isFreeGame)) {
                model.settleWin();
                startPouring(bonusBoard.winnings);
            } else {
                processBonusQueue();
            }
        }
    }

    @Override
    protected void onStateExit() {
        // On leaving the state, the panel returns to play-to-credit and the main buttons are
        // redrawn at once.
        infoPanel.setMode(BotMessageMode.bmPlayToCredit);
        drawNow(PirateResources.mainButtons);
    }

    public void animateLine(int i) {
        // Draws the highlight sprite of line i. onSetup calls this for each bet line while idle,
        // once the bet has changed.
        lineHighlights[i].draw();
    }

    @Override
    protected void processBonus2() {
        // Direction is set before restart. The sprite does not loop, so its stop calls
        // onChestAnimStop through ChestAnimListener2.
        chestAnim.forward = true;
        chestAnim.restart();
        chestAnim.setEnabled(true);
        ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.bonus2)).play();
        // This state lets drawSymbols place the chest over its cell, and lets onChestAnimStop
        // disable the board when the animation ends.
        setState(RoundState.rsShowBonus2Intro);
    }

    @Override
    public void onIndex(int key) {
        // key 13 plays the key sound when option bit 0x200 is set
        if (key == 13 && (getCount() & 0x200) != 0) {
            ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.key)).play();
        }
        super.onIndex(key);
    }

    @Override
    protected void showBonusPanel(boolean show) {
        // The info mode is set whether the panel is being shown or hidden.
        infoPanel.setMode(BotMessageMode.bmInfo);
        super.showBonusPanel(show);
    }

    @Override
    protected void requestAttendant() {
        infoPanel.setMode(BotMessageMode.bmCallAttendant);
        super.requestAttendant();
    }

    @Override
    protected void onSetup() {
        int i;
        // Handles line highlights by round state. While idle, every bet line is highlighted, but
        // only when betChanged is set. During line display, the entries up to bonusIndex inclusive
        // go to stopLine. At the double-game prompt or the bonus intro, the first spinTotal
        // entries of symbolIds go to stopLine. Other states do nothing.
        switch (state) {
        case rsIdle:
            for (i = 0; i < betLines; i++) {
                if (betChanged)
                    animateLine(i);
            }
            break;
        case rsShowLines:
            for (i = 0; i <= bonusIndex; i++) {
                stopLine(model.symbolIds[i]);
            }
            break;
        case rsAskGoDoubleGame:
        case rsShowBonusIntro:
            for (i = 0; i < model.spinTotal; i++) {
                stopLine(model.symbolIds[i]);
            }
            break;
        }
    }

    @Override
    protected void onRingStopped() {
        // When prize lines were hit, the panel shows the first paying line. If payloadBuffer[0]
        // names a line of weight 5 and betPerLine is 2, counter is 10, and stake is one more than
        // symbolIds[0].
        if (model.paylines.containsFlag(BonusFlag.PrizeLines)) {
            infoPanel.setMode(BotMessageMode.bmPrizeLine);
            infoPanel.counter = model.lines[model.payloadBuffer[0]].weight * betPerLine;
            infoPanel.stake = model.symbolIds[0] + 1;
            infoPanel.prizeIndex = bonusIndex;
            waitButton.interval = 12;
        }
        super.onRingStopped();
    }

    /**
     * Draws the credit strip. Bet per line appears at two places, total bet at x 176, then a
     * state-specific figure at x 352 or x 384, and the credit figure at x 592. The n argument is
     * only the default for that last figure, and pouring or boolValue replace it.
     */
    public void layoutCredits(int n) {
        if (!boolValue) {
            betFont.drawNumber(22, 336, betPerLine, -1, -1);
            betFont.drawNumber(601, 336, betPerLine, -1, -1);
            backFont.alignment = Alignment.alRight;
            // Total bet is betPerLine * betLines, for example 2 * 9 = 18.
            backFont.drawNumber(176, 0, betPerLine * betLines, -1, -1);
        }
        if (state == RoundState.rsShowLines || state == RoundState.rsAskGoDoubleGame || state == RoundState.rsShowBonusIntro || state == RoundState.rsPouringMoney) {
            winCaption.x = 224;
            winCaption.y = 0;
            winCaption.draw();
        }
        switch (state) {
        case rsIdle:
            backFont.alignment = Alignment.alRight;
            if (!boolValue) {
                backFont.drawNumber(352, 0, betLines, -1, -1);
            }
            break;
        case rsTurns:
            backFont.alignment = Alignment.alRight;
            if (!boolValue) {
                backFont.drawNumber(352, 0, betLines, -1, -1);
            }
            break;
        case rsBeforeTurns:
            backFont.alignment = Alignment.alRight;
            if (!boolValue) {
                backFont.drawNumber(352, 0, betLines, -1, -1);
            }
            break;
        case rsShowLines:
            // Sums the lines shown so far. With bonusIndex 1 and payloadBuffer naming lines of
            // weight 5 and 10 at betPerLine 2, wins is 5*2 + 10*2 = 30.
            int wins = 0;
            for (int i = 0; i <= bonusIndex; i++) {
                wins += model.lines[model.payloadBuffer[i]].weight * betPerLine;
            }
            backFont.alignment = Alignment.alRight;
            if (!(boolValue)) {
                backFont.drawNumber(384, 0, wins, -1, -1);
            }
            break;
        case rsAskGoDoubleGame:
            backFont.alignment = Alignment.alRight;
            if (!(boolValue)) {
                backFont.drawNumber(384, 0, model.totalWin, -1, -1);
            }
            break;
        case rsShowBonusIntro:
            backFont.alignment = Alignment.alRight;
            if (!(boolValue)) {
                backFont.drawNumber(384, 0, model.totalWin, -1, -1);
            }
            break;
        case rsPouringMoney:
            backFont.alignment = Alignment.alRight;
            if (!(boolValue)) {
                backFont.drawNumber(384, 0, winRemaining, -1, -1);
            }
            break;
        case rsRingStopped:
            backFont.alignment = Alignment.alRight;
            if (!(boolValue)) {
                backFont.drawNumber(352, 0, betLines, -1, -1);
            }
            break;
        case rsCallAttendant:
            backFont.alignment = Alignment.alRight;
            if (!(boolValue)) {
                backFont.drawNumber(352, 0, betLines, -1, -1);
            }
            break;
        default:
            break;
        }
        switch (state) {
        case rsPouringMoney:
            // With 500 units and 120 left to pour, this shows 380. With boolValue set, the figure
            // is winAmount - winRemaining instead, although the check below then replaces it.
            if (!(boolValue)) {
                // During pouring the credits shown exclude the amount still to pour, so the figure
                // climbs as winRemaining falls.
                n = model.getUnitCount() - winRemaining;
            } else
                n = winAmount - winRemaining;
            break;
        }
        backFont.alignment = Alignment.alRight;
        if (boolValue) {
            // With boolValue set, the figure at x 592 is the model's unit count in every state,
            // overriding any pouring value computed above.
            n = model.getUnitCount();
        }
        backFont.drawNumber(592, 0, n, -1, -1);
    }

    @Override
    protected void nextSpinStep() {
        super.nextSpinStep();
        // Runs after the superclass step, so the panel reads bonusIndex as that step leaves it.
        // counter and stake use the same formula as onRingStopped, applied to the line at that
        // index.
        infoPanel.counter = model.lines[model.payloadBuffer[bonusIndex]].weight * betPerLine;
        infoPanel.stake = model.symbolIds[bonusIndex] + 1;
        infoPanel.setMode(BotMessageMode.bmPrizeLine);
        infoPanel.prizeIndex = bonusIndex;
        bonusController.beginWin();
    }

    @Override
    protected void onIdleStart() {
        infoPanel.setMode(BotMessageMode.bmTakeOrRisk);
    }

    @Override
    protected void resolveRound() {
        infoPanel.setMode(BotMessageMode.bmPlayToCredit);
        super.resolveRound();
        // The controller's idle animation restarts only after the superclass has resolved the
        // round.
        bonusController.restartIdle();
    }

    @Override
    protected void resolveBonusRound() {
        super.resolveBonusRound();
    }

    @Override
    public void blinkBonus() {
        // the barrel animation plays four times before the bonus starts
        bonusSprite.zOrder += 1;
        // zOrder serves as the play count and is not reset here. Values below 4 replay the
        // animation. From 4 on, the intro ends through onIntroDone, but only while the state is
        // rsShowBonusIntro; in any other state the last stop does nothing.
        if (bonusSprite.zOrder < 4) {
            bonusSprite.restart();
            bonusSprite.setEnabled(true);
        } else {
            if (state == RoundState.rsShowBonusIntro) {
                onIntroDone();
            }
        }
    }

    @Override
    protected void prepareTurns() {
        super.prepareTurns();
    }

    @Override
    protected String getTag() {
        return "Pirate2";
    }

    @Override
    protected int getFreeIndex() {
        return 34;
    }

    private void disableBoard() {
        // Passes false to the board's onPause. It is used when the chest animation ends during the
        // bonus-2 intro.
        setBoardEnabled(false);
    }

    @Override
    protected void drawSymbols() {
        // After the superclass draws the symbols, an overlay is moved onto a cell. Cell (row i,
        // column j) sits at x = reelX + reelStepX * j and y = reelY + spinSpeed * i, so with the
        // values from initScreen (48, 112, 32, 96), row 1, column 2 lands at (272, 128).
        super.drawSymbols();
        switch (state) {
        case rsAskGoDoubleGame:
            for (int i = 0; i <= 2; i++) {
                for (int j = 0; j < 5; j++) {
                    if (model.reelGridNext.hands[i].cards[j] == 1 && model.reelGrid.hands[i].cards[j] == model.reelSetup.values[0]) {
                        // The single joker sprite is moved for every matching cell, so when
                        // several cells match it ends on the last one in row-major order.
                        freeGameSprites[0].offsetX = reelX + reelStepX * j;
                        freeGameSprites[0].offsetY = reelY + spinSpeed * i;
                        freeGameSprites[0].applyOffset();
                    }
                }
            }
            break;
        case rsShowBonus2Intro:
            for (int i = 0; i <= 2; i++) {
                for (int j = 0; j < 5; j++) {
                    // The chest is positioned only while it is enabled, between processBonus2 and
                    // onChestAnimStop, and only over cells whose symbol equals model.reelCount.
                    if (model.reelGrid.hands[i].cards[j] == model.reelCount && chestAnim.isEnabled()) {
                        chestAnim.offsetX = reelX + reelStepX * j;
                        chestAnim.offsetY = reelY + spinSpeed * i;
                        chestAnim.applyOffset();
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    void onChestAnimStop(Object sender) {
        // The chest hides on every stop. The board is switched off only when the stop happens
        // during the bonus-2 intro, and sender is not read.
        chestAnim.setEnabled(false);
        if (state == RoundState.rsShowBonus2Intro) {
            disableBoard();
        }
    }

    private void setBoardEnabled(boolean enabled) {
        // The boolean goes straight to the board's onPause. isBonusHandled passes true and
        // disableBoard passes false.
        bonusBoard.onPause(enabled);
    }

    @Override
    public void initScreen(GameClient client) {
        // The fields up to super.initScreen are assigned before that call, so they are in place
        // when it runs. The later code reads backgroundSprite and symbolSprites only after it.
        width = 640;
        height = 480;
        model = new BonusCounter(this);
        (model).setView(client);
        attendantScreen = new DoubleGameScreen3(this, model);
        freeGamesScreen = new PourMoneyScreen(this, model);
        bonusBoard = new BonusTwoScreen(this, model);
        // Ties the board's updates to startBonus2. requireNonNull checks the board just created.
        bonusBoard.updateListener = new Bonus2StartListener(this, Objects.requireNonNull(bonusBoard));
        int i;
        maxLines = 9;
        lineCount = maxLines;
        // maxLines * 2 = 18 positions, each copied by x and y from tilePositions into a fresh
        // ContextPoint.
        for (i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
            reelPositions[i].x = tilePositions[i].x;
            reelPositions[i].y = tilePositions[i].y;
        }
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        spinSpeed = 98;
        symbolCount = 10;
        reelX = 48;
        reelY = 32;
        reelStepX = 112;
        turnsBase = 10;
        turnsStep = 2;
        initialTurns = 24;
        super.initScreen(client);
        bonusBoard.background = backgroundSprite;
        for (i = 0; i < 10; i++) {
            bonusBoard.symbols[i] = symbolSprites[i];
        }
        // The board's grid uses the reel origin and column step. gridStepY copies spinSpeed while
        // it is still 98, and only spinSpeed itself becomes 96 below.
        bonusBoard.gridX = reelX;
        bonusBoard.gridStepX = reelStepX;
        bonusBoard.gridY = reelY;
        bonusBoard.gridStepY = spinSpeed;
        rowCount = 96;
        spinSpeed = rowCount;
        // Each loadSound result is stored in a Pirate2Config field and used as the key into
        // renderer.sounds; bonusOg and rotate are set to loop right after loading.
        Pirate2Config.left = GameState.connection.sounds.loadSound("Sounds\\Left.wav", this);
        Pirate2Config.right = GameState.connection.sounds.loadSound("Sounds\\Right.wav", this);
        Pirate2Config.key = GameState.connection.sounds.loadSound("Sounds\\Key.wav", this);
        Pirate2Config.tone1 = GameState.connection.sounds.loadSound("Sounds\\Tone.wav", this);
        Pirate2Config.tone2 = GameState.connection.sounds.loadSound("Sounds\\Tone.wav", this);
        Pirate2Config.tone3 = GameState.connection.sounds.loadSound("Sounds\\Tone.wav", this);
        Pirate2Config.tone4 = GameState.connection.sounds.loadSound("Sounds\\Tone.wav", this);
        Pirate2Config.hold1 = GameState.connection.sounds.loadSound("Sounds\\Hold1.wav", this);
        Pirate2Config.hold2 = GameState.connection.sounds.loadSound("Sounds\\Hold2.wav", this);
        Pirate2Config.hold3 = GameState.connection.sounds.loadSound("Sounds\\Hold3.wav", this);
        Pirate2Config.hold4 = GameState.connection.sounds.loadSound("Sounds\\Hold4.wav", this);
        Pirate2Config.hold5 = GameState.connection.sounds.loadSound("Sounds\\Hold5.wav", this);
        Pirate2Config.dblLoss = GameState.connection.sounds.loadSound("Sounds\\DblLoss.wav", this);
        Pirate2Config.dblWin = GameState.connection.sounds.loadSound("Sounds\\DblWin.wav", this);
        Pirate2Config.dbl = GameState.connection.sounds.loadSound("Sounds\\Dbl.wav", this);
        Pirate2Config.openCard = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        Pirate2Config.bnsIntro = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        Pirate2Config.bonusOg = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BonusOg.wav", this);
        ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.bonusOg)).looping = true;
        Pirate2Config.bonusStart = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BonusStart.wav", this);
        Pirate2Config.bonusShag = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BonusShag.wav", this);
        Pirate2Config.crystalRed = GameState.connection.sounds.loadSound("Sounds\\Bonus\\CrystalRed.wav", this);
        Pirate2Config.crystalGreen = GameState.connection.sounds.loadSound("Sounds\\Bonus\\CrystalGreen.wav", this);
        Pirate2Config.crystalWhite = GameState.connection.sounds.loadSound("Sounds\\Bonus\\CrystalWhite.wav", this);
        Pirate2Config.crystalBlue = GameState.connection.sounds.loadSound("Sounds\\Bonus\\CrystalBlue.wav", this);
        Pirate2Config.barrelLoss = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BarrelLoss.wav", this);
        Pirate2Config.redMany = GameState.connection.sounds.loadSound("Sounds\\Bonus\\RedMany.wav", this);
        Pirate2Config.greenMany = GameState.connection.sounds.loadSound("Sounds\\Bonus\\GreenMany.wav", this);
        Pirate2Config.whiteMany = GameState.connection.sounds.loadSound("Sounds\\Bonus\\WhiteMany.wav", this);
        Pirate2Config.blueMany = GameState.connection.sounds.loadSound("Sounds\\Bonus\\BlueMany.wav", this);
        Pirate2Config.openBarrel = GameState.connection.sounds.loadSound("Sounds\\Bonus\\OpenBarrel.wav", this);
        Pirate2Config.bonus2 = GameState.connection.sounds.loadSound("Sounds\\Bonus2.wav", this);
        Pirate2Config.bonus2OpenChest = GameState.connection.sounds.loadSound("Sounds\\Bonus2OpenChest.wav", this);
        Pirate2Config.bonus2Per = GameState.connection.sounds.loadSound("Sounds\\Bonus2Per.wav", this);
        Pirate2Config.away = GameState.connection.sounds.loadSound("Sounds\\Away.wav", this);
        Pirate2Config.smplOpen = GameState.connection.sounds.loadSound("Sounds\\SmplOpen.wav", this);
        Pirate2Config.money = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        Pirate2Config.rotate = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);
        ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.rotate)).looping = true;
        Pirate2Config.stop = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        Pirate2Config.credit = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        Pirate2Config.bet = GameState.connection.sounds.loadSound("Sounds\\Bet.wav", this);
        // multSoundBase shares the key of the first Tone.wav load. tone2 to tone4 load the same
        // file under separate keys.
        multSoundBase = Pirate2Config.tone1;
        for (int s = 0; s < 5; s++) {
            // Loads Hold1.wav to Hold5.wav again, giving lineSounds keys that are separate from
            // hold1 to hold5.
            lineSounds[s] = GameState.connection.sounds.loadSound((("Sounds\\Hold" + (s + 1)) + ".wav"), this);
        }
        pourSound = Pirate2Config.money;
        jackPotSound = Pirate2Config.bnsIntro;
        turnSoundBase = Pirate2Config.bet;
        autoSoundBase = Pirate2Config.rotate;
        lineWinSoundBase = Pirate2Config.stop;
        lineSoundBase = Pirate2Config.credit;
        winCaption = new Sprite(this);
        winCaption.setBackground("Graphics\\WinCapt.bmp");
        infoPanel = new BotMessageView(this);
        infoPanel.game = model;
        // Each of the nine lines gets a highlight sprite loaded from Graphics\Lines\Stricted\1.bmp
        // to 9.bmp, and both sprite sets start at x 48.
        for (i = 0; i < maxLines; i++) {
            (lineSprites[i]).x = 48;
            lineHighlights[i] = new Sprite(this);
            lineHighlights[i].setBackground((("Graphics\\Lines\\Stricted\\" + (i + 1)) + ".bmp"));
            (lineHighlights[i]).x = 48;
        }
        // Line sprites and highlights get the same y per line, so the highlight drawn by
        // animateLine sits at the same place as its line.
        lineSprites[0].y = 176;
        lineSprites[1].y = 48;
        lineSprites[2].y = 288;
        lineSprites[3].y = 96;
        lineSprites[4].y = 64;
        lineSprites[5].y = 80;
        lineSprites[6].y = 192;
        lineSprites[7].y = 192;
        lineSprites[8].y = 96;
        lineHighlights[0].y = 176;
        lineHighlights[1].y = 48;
        lineHighlights[2].y = 288;
        lineHighlights[3].y = 96;
        lineHighlights[4].y = 64;
        lineHighlights[5].y = 80;
        lineHighlights[6].y = 192;
        lineHighlights[7].y = 192;
        lineHighlights[8].y = 96;
        betFont.spacing = 13;
        backFont.spacing = 16;
        // Nine frames, not looping, so each stop reaches blinkBonus through BonusAnimListener.
        bonusSprite = new FrameAnimation(this);
        (bonusSprite).setFrameRange("Graphics\\Tile\\BarrelBonusAnim.bmp", 9, -1);
        (bonusSprite).setLayer(7);
        (bonusSprite).loop = false;
        (bonusSprite).stopListener = new BonusAnimListener(this, Objects.requireNonNull(bonusSprite));
        // The joker animation loops and gets no stop listener. processPrizeLines restarts it and
        // drawSymbols places it.
        freeGameSprites[0] = new FrameAnimation(this);
        (freeGameSprites[0]).setFrameRange("Graphics\\Tile\\JockerAnim.bmp", 5, -1);
        (freeGameSprites[0]).setLayer(7);
        (freeGameSprites[0]).loop = true;
        // Five frames, not looping; its stop calls onChestAnimStop through ChestAnimListener2.
        chestAnim = new FrameAnimation(this);
        chestAnim.setFrameRange("Graphics\\Tile\\ChestBonusAnim.bmp", 5, -1);
        chestAnim.setLayer(7);
        chestAnim.loop = false;
        chestAnim.stopListener = new ChestAnimListener2(this, Objects.requireNonNull(chestAnim));
        // onLinesShown, processPrizeLines, nextSpinStep, resolveRound and setLineHighlight all use
        // this controller.
        bonusController = new ManController2(this);
        ((DoubleGameScreen3)attendantScreen).messageView = infoPanel;
        ((PourMoneyScreen)freeGamesScreen).bonusCounter = infoPanel;
        // The same panel instance goes to the double game screen, the pouring screen and the
        // board, so they share one panel with this class.
        bonusBoard.modeSelector = infoPanel;
        autoSprite.x = 484;
        autoSprite.y = 42;
        screenWidth = 381;
        screenHeight = 378;
        pendingLines = -16777216;
    }

    @Override
    protected void setLineHighlight(int lineIndex, boolean highlight) {
        // Redraws the frame in this order: reels, background, symbols, credits, line highlights,
        // the line overlay, the panel, the controller and the auto-mode sprite. lineIndex goes to
        // layoutCredits as its default credit figure, and highlight is not read.
        updateReels();
        backgroundSprite.draw();
        drawSymbols();
        layoutCredits(lineIndex);
        onSetup();
        drawLines();
        infoPanel.draw();
        bonusController.update();
        if (autoMode) {
            autoSprite.draw();
        }
    }
}
