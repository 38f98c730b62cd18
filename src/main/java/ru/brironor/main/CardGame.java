/*
 * Keeps the state of a card double-up and bonus game: credit, bets, dealt cards and outcomes that
 * arrive from the client as packet headers. bindListeners routes the client's callbacks for table
 * events, state snapshots, credit updates and round results into restoreConfig, restoreAndNotify,
 * setCredit and handleRoundResult. spin turns a given outcome into cards that match it,
 * applyOutcome doubles or clears totalWin, and settleWin moves totalWin into credit. Boxed result
 * fields are registered with stateStore in the constructor, and most entry points that change
 * state end in saveSession, which writes a session record and commits both the store and the
 * shared config.
 */
package ru.brironor.main;

import java.util.Objects;
import java.util.Random;

import ru.brironor.bonus.BonusFlag;
import ru.brironor.bonus.BonusFlagSet;
import ru.brironor.bonus.Button;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.GameOptions;
import ru.brironor.bonus.PacketHeader;
import ru.brironor.bonus.ProtocolContext;
import ru.brironor.bonus.ResponseEnvelope;
import ru.brironor.bonus.TableInfo;
import ru.brironor.bonus.TableState;

public class CardGame {
    protected int minBet;
    protected int bonusStep;
    public int freeSpins;
    protected int sequenceFlags;
    protected int paytableIndex;
    public int reelCount;
    protected int symbolCount;
    public int scatterSymbol;
    public int bonusPayout;
    public int multiplierBase;
    public int minLines;
    public GameOptions levelConfig;
    public int pendingFreeSpins;
    public boolean isSpinning;
    public int lastRoundFlag;
    public int roundIndex;
    public int bonusIndex;
    protected GameClient view;
    public PacketHeader pendingPrize;
    public boolean hasPendingPrize;
    protected ByteTreeSet reelTable;
    public IntBuffer reelSetup;
    public int symbolLimit;
    public int featureCount;
    public int targetSymbol;
    public int bonusSymbol;
    protected int sideBetLevel;
    public int bonusLevelCount;
    protected int winCounter;
    protected int multiplierTable;
    protected int extraCount;
    protected int payLevel;
    protected int maxLevel;
    protected int bonusMultIndex;
    protected int spinCounter;
    public int remainingLines;
    protected int freeCount;
    protected int extraSpin;
    protected int bonusSpin2;
    protected int featureA;
    protected int featureB;
    public boolean featureC;
    public boolean featureD;
    public int pendingWin;
    public CardColor cardColor;
    public ActionCallback onSpin;
    public ActionCallback onStepDone;
    public ActionCallback onSpinDone;
    public ResultCallback onBonusReady;
    public ChangeCallback onStateChanged;
    public GameCallback onChange;
    /**
     * Balance in credit units; bets and wins are scaled by getMultiplier before they change it.
     */
    protected int credit;
    public int betAmount;
    public int lineBet;
    public boolean isFreeGame;
    public int spinTotal;
    public int stage;
    public int rowCount;
    public int targetReel;
    public int lineCount;
    public boolean isSpecial;
    protected boolean isBonusLocked;
    protected int paytable;
    public int paytableLevel;
    /**
     * Winnings gathered in the current bonus level, added to the level limit by finishBonusLevel
     * and resetRound.
     */
    protected int bonusAccum;
    protected int winLevel;
    // Distinct boxed instances: each one is registered separately with the state store
    public Integer totalWin = new Integer(0);
    public byte[] payloadBuffer = new byte[100];
    public TileInfo[] lines = new TileInfo[100];
    public Boolean roundEnded = new Boolean(false);
    /**
     * Rank of the open card in dealer double mode, with doublePick as its suit; doubleWin and
     * pickedPosition are the rank and suit of the card drawn against it.
     */
    public Integer doubleAmount = new Integer(0);
    public Integer doubleWin = new Integer(0);
    public Integer doublePick = new Integer(0);
    public Integer pickedPosition = new Integer(0);
    /**
     * Ranks (2–15) of the four extra cards dealt in dealer mode; reelColors holds their suits 0–3
     * at the same indexes.
     */
    public int[] reelPositions = new int[4];
    public int[] reelColors = new int[4];
    public Integer winStreak = new Integer(0);
    /**
     * Index into bonusPays or extraPays from the last bonus play, or -1 when that play gave no
     * result.
     */
    public Integer bonusResult = new Integer(0);
    public int[] bonusPays = new int[100];
    public CardHand[] reelStrips = new CardHand[100];
    public int[] extraPays = new int[100];
    public Integer spinIndex = new Integer(0);
    public Integer resultA = new Integer(0);
    public Integer resultB = new Integer(0);
    public Integer resultC = new Integer(0);
    public Integer resultD = new Integer(0);
    protected byte[][] reelFrames = new byte[5][225];
    public Justification[] slots = new Justification[100];
    public int[] levels = new int[100];
    protected int[] reelWeights = new int[100];
    protected int[] hitCounts = new int[5];
    protected int[] symbolWeights = new int[100];
    public int zoneIndex;
    public Integer sequenceId = new Integer(0);
    public ByteBuffer2 randomSource = new ByteBuffer2(Objects.requireNonNull(GameState.loaderState));
    public ContextPoint[] bonusSlots = new ContextPoint[100];
    public BonusType bonusType = BonusType.btNoBonus;
    public Boolean doubleAvailable = new Boolean(false);
    private AutoBonusType activeBonus;
    public ru.brironor.main.BonusFlagSet paylines;
    public GameOutcome spinOutcome;
    public short[] symbolIds;
    public HandCollection reelGrid;
    public HandCollection reelGridNext;
    public Integer pickCount;
    public GameMode gameMode;
    public boolean isPlaying;
    private Button controller;
    public BonusGame playHelper;
    public ReflectSerializer stateStore;
    public boolean isLocked;
    /**
     * 40 rows of 51 bytes, filled by recordHistory at row spinIndex and sent as the session
     * record's cards.
     */
    protected byte[][] historyBuffer;

    /**
     * Starts in dealer double mode with a loss outcome and no active bonus. Every
     * GameState.loaderState lookup goes through requireNonNull, so constructing before that state
     * exists throws NullPointerException.
     */
    public CardGame(GameContext param) {
        this.activeBonus = AutoBonusType.abNone;
        this.paylines = new ru.brironor.main.BonusFlagSet(Objects.requireNonNull(GameState.loaderState));
        this.spinOutcome = GameOutcome.dgLoss;
        this.symbolIds = new short[100];
        this.reelGrid = new HandCollection(Objects.requireNonNull(GameState.loaderState));
        this.reelGridNext = new HandCollection(Objects.requireNonNull(GameState.loaderState));
        this.pickCount = new Integer(0);
        this.gameMode = GameMode.cgmDiler;
        this.isPlaying = false;
        this.controller = new Button(param);
        this.controller.interval = 600;
        // Each action of the controller Button re-saves the session and the config through
        // SessionHandler.
        this.controller.listener = new SessionHandler(this, Objects.requireNonNull(this.controller));
        this.playHelper = new BonusGame();
        // The addField calls below register the boxed objects these fields hold at this moment.
        this.stateStore = GameState.config.acquireItem(this);
        this.stateStore.addField(this.totalWin);
        this.stateStore.addField(this.roundEnded);
        this.stateStore.addField(this.doubleWin);
        this.stateStore.addField(this.pickedPosition);
        this.stateStore.addField(this.doubleAmount);
        this.stateStore.addField(this.doublePick);
        this.stateStore.addField(this.spinOutcome);
        this.stateStore.addField(this.reelPositions);
        this.stateStore.addField(this.reelColors);
        this.stateStore.addField(this.winStreak);
        this.stateStore.addField(this.bonusResult);
        this.stateStore.addField(this.resultA);
        this.stateStore.addField(this.resultB);
        this.stateStore.addField(this.resultC);
        this.stateStore.addField(this.resultD);
        this.stateStore.addField(this.sequenceId);
        this.stateStore.addField(this.spinIndex);
        this.stateStore.addField(this.doubleAvailable);
        this.stateStore.addField(this.pickCount);
        this.activeBonus = AutoBonusType.abNone;
        this.isLocked = false;
        this.historyBuffer = new byte[40][51];
    }

    public void onInit() {
    }

    /**
     * Scans rows 1–3 of the first three hands for targetSymbol and stores each hit as a
     * ContextPoint, row by row and left to right within a row, then sets featureCount to the
     * number of hits. Entries past that count keep whatever they held before. E.g. hits at (0,1)
     * and (2,3) give two slots and featureCount 2.
     */
    public void collectWinPositions() {
        int idx = 0;
        for (int posY = 1; posY < 4; posY++) {
            for (int posX = 0; posX < 3; posX++) {
                if (this.reelGrid.hands[posX].cards[posY] == this.targetSymbol) {
                    this.bonusSlots[idx] = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
                    this.bonusSlots[idx].x = posX;
                    this.bonusSlots[idx].y = posY;
                    idx++;
                }
            }
        }
        this.featureCount = idx;
    }

    /**
     * Credit units per bet unit, looked up by paytable. E.g. a payout of 10 with credit 250 gives
     * getUnitCount 25, rounded down by integer division.
     */
    protected int getMultiplier() {
        return GameFactory.payouts[this.paytable];
    }

    public int getUnitCount() {
        return this.credit / getMultiplier();
    }

    public void onCollect() {
        collectWinnings();
    }

    public void openSimpleBonus() {
        onPlayEvent(ProtocolContext.createPacket(BonusFlag.SimpleBonus));
    }

    /**
     * Converts the pending win to credit units and clears it, so a second call adds nothing.
     */
    public void flushPendingWin() {
        this.credit += this.pendingWin * getMultiplier();
        this.pendingWin = 0;
    }

    /**
     * Charges the stake unless free games are on, clears the active bonus, saves the config only
     * for paid rounds and then requests stats from the view. E.g. lineBet 2, betAmount 5 and
     * multiplier 10 deduct 100 credits.
     */
    public void settleRound() {
        if (!this.isFreeGame) {
            int cost = getBet() * getMultiplier();
            this.credit -= cost;
        }
        this.activeBonus = AutoBonusType.abNone;
        if (!this.isFreeGame) {
            GameState.config.save();
        }
        this.view.sendStatsRequest(this.betAmount, this.lineBet, this.paytable);
    }

    /**
     * A free spin is used up only when the last bonus play gave no result; the count never drops
     * below zero.
     */
    public void consumeFreeSpin() {
        if (this.bonusResult < 0 && this.freeSpins > 0) {
            this.freeSpins--;
        }
        saveSession();
    }

    public void onIdle() {
    }

    /**
     * Total stake in bet units, e.g. lineBet 2 × betAmount 5 = 10.
     */
    public int getBet() {
        return this.lineBet * this.betAmount;
    }

    public void commitState() {
        this.stateStore.save();
        GameState.config.save();
    }

    public void loadState() {
        // isPlaying takes the boolean that restore returns.
        this.isPlaying = this.stateStore.restore();
    }

    /**
     * Builds a TableInfo snapshot and stores it, together with the view's password and the active
     * bonus, in the config's session data under fixed keys, then commits. Any exception is printed
     * and swallowed, so callers never see a failed save.
     */
    public void saveSession() {
        try {
            TableInfo sessionInfo = new TableInfo(Objects.requireNonNull(GameState.network));
            sessionInfo.tableId = this.sequenceId;
            sessionInfo.ready = true;
            sessionInfo.round = this.spinIndex;
            sessionInfo.active = this.roundEnded;
            sessionInfo.cards = this.historyBuffer;
            sessionInfo.pot = this.credit;
            sessionInfo.dealer = this.paytable;
            sessionInfo.turn = this.totalWin;
            sessionInfo.locked = this.isFreeGame;
            sessionInfo.limit = this.bonusPayout;
            sessionInfo.minBet = this.lineCount;
            GameState.config.sessionData.put(this.view.password, "AppVersion");
            GameState.config.sessionData.put(sessionInfo.toBytes(), "SessionID");
            // The ordinal is what gets saved, so reordering the AutoBonusType constants changes
            // the meaning of stored sessions.
            GameState.config.sessionData.put(Integer.valueOf(this.activeBonus.ordinal()), "ActiveBonus");
            commitState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void notifyCallback() {
        if (this.onChange != null) {
            this.onChange.invoke();
        }
    }

    /**
     * A win doubles totalWin and extends winStreak, a loss zeroes totalWin, and dgEqual leaves
     * both as they are. E.g. 40 becomes 80 after a win.
     */
    protected void applyOutcome() {
        if (this.spinOutcome == GameOutcome.dgWin) {
            this.winStreak = this.winStreak + 1;
            this.totalWin *= 2;
        }
        if (this.spinOutcome == GameOutcome.dgLoss) {
            this.totalWin = 0;
        }
    }

    public void setCell(int x, int y, byte v) {
        this.reelGrid.hands[x].cards[y] = v;
    }

    public void setView(GameClient param) {
        this.view = param;
    }

    /**
     * Takes spinOutcome from packet.version and deals cards that agree with it, then advances
     * spinIndex, applies the outcome, closes the double offer, saves and fires onSpin. Ranks run
     * from 2 to 15, and 15 is the highest because a win needs a rank above the open one. Suits are
     * 0–3.
     */
    public void spin(PacketHeader packet) {
        Random random = new Random();
        GameOutcome[] outcomes = GameOutcome.values();
        // An out-of-range outcome returns before any state changes.
        if (packet.version < 0 || packet.version >= outcomes.length) {
            return;
        }
        this.spinOutcome = outcomes[packet.version];
        switch (this.gameMode) {
            case cgmDiler:
                // Choose the second card's rank so that it beats, loses to or ties the first card
                switch (this.spinOutcome) {
                case dgWin:
                    // Maps draws in [0, i) two at a time onto higher ranks, and the last draw
                    // forces 15. E.g. with doubleAmount 10, i is 10: draw 9 gives 15, draws 1 and
                    // 2 give 11, and draw 0 gives 10, which the check below corrects.
                    int i = (15 - this.doubleAmount) * 2;
                    int next = random.nextInt(i);
                    if (next == i - 1) {
                        this.doubleWin = 15;
                    } else {
                        this.doubleWin = ((next + 1) / 2) + this.doubleAmount;
                    }
                    // Only draw 0 lands on the open rank; it is replaced by a rank 1–3 higher.
                    if (this.doubleWin <= this.doubleAmount) {
                        this.doubleWin = this.doubleAmount + random.nextInt(3) + 1;
                        break;
                    }
                    break;
                case dgLoss:
                    // The draw yields ranks from 2 up to the open rank. E.g. with doubleAmount 8,
                    // range is 14, next2 falls in 0–12 and doubleWin in 2–8.
                    int range = (this.doubleAmount - 1) * 2;
                    int next2 = random.nextInt(range - 1);
                    this.doubleWin = (next2 / 2) + 2;
                    // Only the highest draw reaches the open rank; it becomes a rank 1–3 lower,
                    // e.g. 8 becomes 5–7.
                    if (this.doubleWin >= this.doubleAmount) {
                        this.doubleWin = this.doubleAmount - random.nextInt(3) - 1;
                        break;
                    }
                    break;
                case dgEqual:
                    this.doubleWin = this.doubleAmount;
                    break;
                }
                boolean cond;
                // Redraws the suit only when the drawn card would repeat the open card exactly,
                // meaning the same rank and the same suit.
                do {
                    this.pickedPosition = random.nextInt(4);
                } while (!(this.doubleAmount != this.doubleWin || this.doublePick != this.pickedPosition));

                this.zoneIndex = this.doublePick;
                // Deal four other cards, all different from each other and from both open cards
                do {
                    // cond here means rank 15 may still be dealt: it starts false when the drawn
                    // card is 15, and after one 15 appears the range drops to 2–14, so at most one
                    // extra card is 15.
                    cond = this.doubleWin != 15;
                    for (int i = 0; i <= 3; i++) {
                        if (cond) {
                            this.reelPositions[i] = random.nextInt(14) + 2;
                        } else {
                            this.reelPositions[i] = random.nextInt(13) + 2;
                        }
                        if (this.reelPositions[i] == 15) {
                            cond = false;
                        }
                        this.reelColors[i] = random.nextInt(4);
                    }

                    // Checks the deal; any clash between the extra cards, or with either open
                    // card, sends all four back to be redrawn.
                    cond = true;
                    for (int i = 0; i <= 3; i++) {
                        int j;
                        for (j = 0; j <= 3; j++) {
                            if (i != j && this.reelPositions[i] == this.reelPositions[j] && this.reelColors[i] == this.reelColors[j]) {
                                cond = false;
                            }
                        }
                        if (this.reelPositions[i] == this.doubleAmount && this.reelColors[i] == this.doublePick) {
                            cond = false;
                        }
                        if (this.reelPositions[i] == this.doubleWin && this.reelColors[i] == this.pickedPosition) {
                            cond = false;
                        }
                        // An extra 15 is also rejected when either open card is 15.
                        if (this.reelPositions[i] == 15 && (this.doubleWin == 15 || this.doubleAmount == 15)) {
                            cond = false;
                        }
                        if (!cond) {
                            break;
                        }
                    }
                } while (!cond);
                break;
            // Only a suit is chosen: a win picks a suit of cardColor, a loss picks a suit of the
            // other colour, and dgEqual leaves pickedPosition as it was.
            case cgmSuit:
                switch (this.spinOutcome) {
                case dgWin:
                    switch (this.cardColor) {
                        case clRed:
                            this.pickedPosition = random.nextInt(2);
                            break;
                        case clBlack:
                            this.pickedPosition = random.nextInt(2) + 2;
                            break;
                    }
                    break;
                case dgLoss:
                    switch (this.cardColor) {
                        case clRed:
                            this.pickedPosition = random.nextInt(2) + 2;
                            break;
                        case clBlack:
                            this.pickedPosition = random.nextInt(2);
                            break;
                    }
                    break;
                }
            break;
        }
        this.spinIndex = this.spinIndex + 1;
        applyOutcome();
        this.doubleAvailable = false;
        this.saveSession();
        if (this.onSpin != null) {
            this.onSpin.onAction(this);
        }
    }

    /**
     * Copies a state snapshot into the game. spinTotal is clamped between zero and the smallest
     * local array, and each copy loop also stops at the end of its source array, so an oversized
     * snapshot is cut short instead of overrunning. Resets spinCounter, spinIndex and roundEnded,
     * then mirrors sequenceId and roundEnded into the display store.
     */
    protected void restoreState(ru.brironor.bonus.GameState param) {
        this.betAmount = param.sessionLength;
        this.lineBet = param.roundId;
        this.playHelper.load(param.rawData);
        this.totalWin = param.sequence;
        this.paylines = param.bonusFlags;
        this.paytable = param.mode;
        this.reelGrid = param.leftHands;
        this.reelGridNext = param.rightHands;
        this.spinTotal = Math.max(0, Math.min(param.extraCount, Math.min(this.symbolIds.length, Math.min(this.levels.length, Math.min(this.payloadBuffer.length, this.slots.length)))));
        for (int i = 0; i < this.spinTotal && i < param.slotNumbers.length && i < param.slotValues.length && i < param.slotFlags.length; i++) {
            this.symbolIds[i] = param.slotNumbers[i];
            this.levels[i] = param.slotValues[i];
            this.payloadBuffer[i] = param.slotFlags[i];
        }
        this.levelConfig = param.options;
        this.isFreeGame = this.levelConfig.enabled;
        this.credit = param.progress;
        for (int i = 0; i < this.spinTotal && i < param.alignments.length; i++) {
            this.slots[i] = param.alignments[i];
        }
        this.freeSpins = param.prizeLevel;
        this.spinCounter = 0;
        this.spinIndex = 0;
        this.remainingLines = param.prizeAmount;
        this.freeCount = param.minBet;
        this.extraSpin = param.maxBet;
        this.bonusSpin2 = param.stepValue;
        this.pendingWin = param.bonusWin;
        this.sequenceId = param.bonusLoss;
        // Copies the shorter length; bytes past the end of the source keep their old values.
        System.arraycopy(param.extraData.bytes, 0, this.randomSource.bytes, 0, Math.min(param.extraData.bytes.length, this.randomSource.bytes.length));
        this.sequenceFlags = param.bonusTotal;
        this.roundEnded = false;
        this.isLocked = param.bonusActive;
        GameState.display.putInt("SequenceID", this.sequenceId.intValue());
        GameState.display.putBoolean("IsSequenceFinished", this.roundEnded.booleanValue());
    }

    /**
     * Plays the packet through playHelper. On success the returned version indexes bonusPays, and
     * 255 or an out-of-range index counts as no result (-1). With no result and no free spins
     * left, the helper's round ends unless its cards changed. spinIndex always advances through
     * recordHistory(null), and a result adds its pay × bet to both totalWin and bonusAccum, e.g.
     * pay 5 at bet 10 adds 50.
     */
    public void onPlayResult(BonusFlagSet packet) {
        PacketHeader param = new PacketHeader(Objects.requireNonNull(GameState.network));
        if (canPlay(packet, param)) {
            this.bonusResult = (int) param.version;
            // 255 means no result
            if (this.bonusResult == 255) {
                this.bonusResult = -1;
            }
            if (this.bonusResult >= this.bonusPays.length) {
                this.bonusResult = -1;
            }
            this.winLevel = param.flags;
        } else {
            this.bonusResult = -1;
        }
        if (this.bonusResult < 0 && this.freeSpins <= 0) {
            if (!this.playHelper.cardsChanged) {
                this.playHelper.onRoundEnd();
            }
        }
        this.view.sendBonusOpenSimple();
        recordHistory((byte[]) null);
        if (this.bonusResult >= 0) {
            this.totalWin += this.bonusPays[this.bonusResult] * getBet();
            this.bonusAccum += this.bonusPays[this.bonusResult] * getBet();
        }
        saveSession();
    }

    /**
     * Applies a table event. It first spins on the event's header with isPlaying cleared, so the
     * next prepareDouble picks a new open card, and only then copies the table parameters.
     * bonusLevelCount is clamped to both source and destination lengths, each strip gets a fresh
     * CardHand, and array copies stop at the shorter side. Fires state-changed and then
     * bonus-ready.
     */
    protected void restoreConfig(TableState param) {
        this.isPlaying = false;
        this.spin(param.header);
        this.stage = param.tableId;
        this.rowCount = param.round;
        this.reelCount = param.pot;
        this.symbolCount = param.sidePot;
        this.targetReel = param.turnIndex;
        this.scatterSymbol = param.lastAction;
        this.reelTable = param.table;
        this.reelSetup = param.settings;
        this.symbolLimit = param.seats;
        this.targetSymbol = param.winner;
        this.bonusSymbol = param.deck;
        this.sideBetLevel = param.board;
        this.minBet = param.handNumber;
        this.bonusLevelCount = Math.max(0, Math.min(param.rake, Math.min(this.reelStrips.length, param.players.length)));
        for (int i = 0; i < this.bonusLevelCount; i++) {
            this.reelStrips[i] = new CardHand(Objects.requireNonNull(GameState.loaderState));
            System.arraycopy(param.players[i].cards, 0, this.reelStrips[i].cards, 0, Math.min(param.players[i].cards.length, this.reelStrips[i].cards.length));
        }
        this.paytableLevel = param.jackpot;
        System.arraycopy(param.hands, 0, this.lines, 0, Math.min(param.hands.length, this.lines.length));
        this.winCounter = param.bonus;
        System.arraycopy(param.bets, 0, this.extraPays, 0, Math.min(param.bets.length, this.extraPays.length));
        this.multiplierTable = param.callAmount;
        System.arraycopy(param.stacks, 0, this.reelWeights, 0, Math.min(param.stacks.length, this.reelWeights.length));
        this.extraCount = param.raiseCount;
        System.arraycopy(param.playerIds, 0, this.bonusPays, 0, Math.min(param.playerIds.length, this.bonusPays.length));
        this.bonusMultIndex = param.dealerSeat;
        this.paytableIndex = param.blindLevel;
        this.featureA = param.startChips;
        this.featureB = param.maxBet;
        this.featureC = param.autoDeal;
        this.featureD = param.spectate;
        this.payLevel = param.ante;
        this.maxLevel = param.timeout;
        this.activeBonus = AutoBonusType.abNone;
        this.pendingPrize = param.extra;
        this.hasPendingPrize = param.observer;
        notifyStateChanged();
        notifyBonusListener();
    }

    /**
     * Starts the first bonus: clears the step and the accumulated bonus win, restores isPlaying
     * from the store when flag is set, marks abBonus and saves.
     */
    public void enterBonus(boolean flag) {
        this.bonusStep = 0;
        this.bonusAccum = 0;
        if (flag) {
            loadState();
        }
        this.activeBonus = AutoBonusType.abBonus;
        saveSession();
    }

    /**
     * Stores up to 51 bytes of param, padded with zeros, as the history row at spinIndex, and
     * drops the row when that index is outside 0–39. spinIndex advances even for null. E.g. a
     * 60-byte array keeps its first 51 bytes.
     */
    public void recordHistory(byte[] param) {
        if (param != null) {
            int length = Math.min(param.length, 51);
            byte[] row = new byte[51];
            System.arraycopy(param, 0, row, 0, length);
            int index = this.spinIndex.intValue();
            if (index >= 0 && index < this.historyBuffer.length) {
                this.historyBuffer[index] = row;
            }
        }
        this.spinIndex = this.spinIndex + 1;
    }

    /**
     * Success means tryPlay returned 0; callers read answer only on success.
     */
    protected boolean canPlay(BonusFlagSet param, PacketHeader answer) {
        int play = this.playHelper.tryPlay(param, answer);
        return play == 0;
    }

    /**
     * Picks a new open card unless a game in progress already has a double offer open. The rank
     * comes from the top card's version when that card is DoubleRisk and is 8 otherwise; the suit
     * is random in 0–3. Then opens the offer, clears isPlaying and saves.
     */
    public void prepareDouble() {
        if (!this.isPlaying || !this.doubleAvailable) {
            if (this.playHelper.getTopCard().getType() == BonusFlag.DoubleRisk) {
                this.doubleAmount = (int) this.playHelper.getTopCard().version;
                this.doublePick = new Random().nextInt(4);
            } else {
                this.doubleAmount = 8;
                this.doublePick = new Random().nextInt(4);
            }
        }
        this.doubleAvailable = true;
        this.isPlaying = false;
        saveSession();
    }

    protected void restoreAndNotify(ru.brironor.bonus.GameState param) {
        restoreState(param);
        notifyBonusListener();
        saveSession();
    }

    protected void onPlayEvent(BonusFlagSet param) {
    }

    /**
     * Like enterBonus, but keeps bonusAccum and marks abBonus2.
     */
    public void enterSecondBonus(boolean flag) {
        this.bonusStep = 0;
        if (flag) {
            loadState();
        }
        this.activeBonus = AutoBonusType.abBonus2;
        saveSession();
    }

    /**
     * True when row param of any of the first three hands holds targetReel.
     */
    public boolean isSymbolOnReels(int param) {
        return this.reelGrid.hands[0].cards[param] == this.targetReel || this.reelGrid.hands[1].cards[param] == this.targetReel || this.reelGrid.hands[2].cards[param] == this.targetReel;
    }

    /**
     * Sets bonusPayout to the level limit plus this level's winnings, clears the accumulator and
     * totalWin, and uses up one line. E.g. a limit of 100 with bonusAccum 30 gives 130.
     */
    public void finishBonusLevel() {
        this.bonusPayout = this.levelConfig.limit + this.bonusAccum;
        this.bonusAccum = 0;
        this.lineCount--;
        this.totalWin = 0;
    }

    /**
     * Reached from PointsHandler; fires onChange after the credit is replaced.
     */
    protected void setCredit(int param) {
        this.credit = param;
        notifyCallback();
    }

    /**
     * Opens the double game with a fresh streak; when flag is set isPlaying is restored from the
     * store, and prepareDouble reads it.
     */
    public void enterDouble(boolean flag) {
        this.winStreak = 0;
        this.doubleAvailable = true;
        if (flag) {
            loadState();
        }
        this.activeBonus = AutoBonusType.abDouble;
        saveSession();
    }

    /**
     * Pays totalWin × multiplier into credit and clears totalWin, bonusAccum and paylines.
     * roundEnded becomes true when the helper is empty, or when its cards are unchanged and its
     * top prize is PrizeLines; otherwise it keeps its value. Reports the new credit to the view.
     */
    public void settleWin() {
        this.credit += this.totalWin * getMultiplier();
        this.paylines.clear();
        this.totalWin = 0;
        this.bonusAccum = 0;
        if (this.playHelper.isEmpty()) {
            this.roundEnded = true;
        }
        if (!this.playHelper.cardsChanged && this.playHelper.getTopPrize() == ru.brironor.main.BonusFlag.PrizeLines) {
            this.roundEnded = true;
        }
        this.view.takePrize(this.credit);
    }

    /**
     * Sends a DoubleRisk packet to the view and fires onStepDone, then commits the store and
     * config without writing a session record.
     */
    public void startDoubleRisk() {
        handleStepResult(ProtocolContext.createPacket(BonusFlag.DoubleRisk));
        commitState();
    }

    public void finishSpinRound() {
        // Same tail as spin, without dealing any cards; spin has already applied the outcome.
        this.spinIndex = this.spinIndex + 1;

        this.view.sendDoubleRisk();
        this.doubleAvailable = false;
        this.saveSession();
    }

    /**
     * Pays out only in paid games whose paylines carry no FreeGames flag; free spins are cleared
     * and the bonus is closed in every case.
     */
    public void collectWinnings() {
        if (!this.isFreeGame && !this.paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames)) {
            settleWin();
            this.totalWin = 0;
        }
        this.freeSpins = 0;
        this.activeBonus = AutoBonusType.abNone;
        saveSession();
    }

    public void replaySimpleBonus() {
        onPlayResult(ProtocolContext.createPacket(BonusFlag.SimpleBonus));
    }

    public void finishGame() {
        settleWin();
        this.activeBonus = AutoBonusType.abNone;
        saveSession();
    }

    protected boolean isBonusPending() {
        return false;
    }

    public boolean hasExtraRound() {
        return false;
    }

    /**
     * An out-of-range paytableIndex falls back to entry 0 instead of throwing; getPayMultiplier
     * and getBonusMultiplier guard their indexes the same way.
     */
    protected int getThreshold() {
        int index = this.paytableIndex >= 0 && this.paytableIndex < GameFactory.percentValues.length ? this.paytableIndex : 0;
        return GameFactory.percentValues[index];
    }

    /**
     * Follows onPlayResult for an ExtraBonus packet, paying from extraPays instead. It advances
     * spinIndex directly without writing history and never ends the helper's round.
     */
    public void playExtraBonus() {
        PacketHeader param = new PacketHeader(Objects.requireNonNull(GameState.network));
        if (canPlay(ProtocolContext.createPacket(BonusFlag.ExtraBonus), param)) {
            this.bonusResult = (int) param.version;
            // 255 means no result
            if (this.bonusResult == 255) {
                this.bonusResult = -1;
            }
            if (this.bonusResult >= this.extraPays.length) {
                this.bonusResult = -1;
            }
            this.winLevel = param.flags;
        } else {
            this.bonusResult = -1;
        }
        this.view.sendBonusOpenExtra();
        this.spinIndex = this.spinIndex + 1;
        if (this.bonusResult >= 0) {
            this.totalWin += this.extraPays[this.bonusResult] * getBet();
            this.bonusAccum += this.extraPays[this.bonusResult] * getBet();
        }
        saveSession();
    }

    /**
     * Same rule as consumeFreeSpin.
     */
    public void consumeExtraSpin() {
        if (this.bonusResult < 0 && this.freeSpins > 0) {
            this.freeSpins--;
        }
        saveSession();
    }

    /**
     * Compares the total bet with the threshold, and equality counts as above.
     */
    public boolean isWinAboveThreshold() {
        return getBet() >= getThreshold();
    }

    /**
     * Leaves free games: totalWin becomes the level limit plus the accumulated bonus, then the
     * bonus counters and line count are zeroed.
     */
    public void resetRound() {
        this.isFreeGame = false;
        this.totalWin = this.levelConfig.limit + this.bonusAccum;
        this.bonusAccum = 0;
        this.bonusPayout = 0;
        this.lineCount = 0;
        this.lastRoundFlag = 0;
        this.bonusAccum = 0;
    }

    /**
     * Turns on free games and loads the line count, multiplier base and minimum lines from
     * levelConfig.
     */
    public void enterFreeGames() {
        this.isFreeGame = true;
        this.lineCount = this.levelConfig.minBet;
        this.multiplierBase = this.levelConfig.maxBet;
        this.minLines = this.levelConfig.bet;
    }

    protected void notifyBonusListener() {
        if (this.onBonusReady != null) {
            this.onBonusReady.onResult(this);
        }
    }

    /**
     * Wires the client's four callbacks into this game: snapshots to restoreAndNotify, table
     * events to restoreConfig, integer pairs to setCredit and responses to handleRoundResult.
     * setView must come first, or this fails with NullPointerException.
     */
    protected void bindListeners() {
        this.view.stateCallback = new SequenceHandler( this, Objects.requireNonNull(this.view));
        this.view.eventCallback = new StateHandler( this, Objects.requireNonNull(this.view));
        this.view.intPairCallback = new PointsHandler(this, Objects.requireNonNull(this.view));
        this.view.responseCallback = new ResultHandler(this, Objects.requireNonNull(this.view));
    }

    protected void notifyStateChanged() {
        if (this.onStateChanged != null) {
            this.onStateChanged.onChange(this);
        }
    }

    public int getPayMultiplier() {
        int index = this.payLevel >= 0 && this.payLevel < GameFactory.numbers1To49.length ? this.payLevel : 0;
        return GameFactory.numbers1To49[index];
    }

    public int getBonusMultiplier() {
        int index = this.bonusMultIndex >= 0 && this.bonusMultIndex < GameFactory.numbers2To50.length ? this.bonusMultIndex : 0;
        return GameFactory.numbers2To50[index];
    }

    /**
     * Reached from SessionHandler; saveSession already ends by saving the config, and it is saved
     * again here.
     */
    void onSaveComplete(Object obj) {
        this.saveSession();
        GameState.config.save();
    }

    /**
     * Replays the response's packet type through playHelper and ignores its status, then spins on
     * the header and fires onSpinDone.
     */
    void handleRoundResult( ResponseEnvelope param) {
        PacketHeader packet = new PacketHeader(Objects.requireNonNull(GameState.network));
        playHelper.tryPlay(ProtocolContext.createPacket( param.header.getType()), packet);
        spin(param.header);
        if (onSpinDone != null) {
            this.onSpinDone.onAction(this);
        }
    }

    /**
     * Passes the packet to the view, then fires onStepDone.
     */
    private void handleStepResult(BonusFlagSet payload) {
        this.view.sendBonusFlags(payload);
        if (this.onStepDone != null) {
            this.onStepDone.onAction(this);
        }
    }
}
