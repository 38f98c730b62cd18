/*
 * Holds the five dealt cards, the hold flags and the hand result decoded from server states, and
 * turns the player's holds into a one-byte request. bindListeners routes both the state and the
 * poker deal callbacks to a GameModelListener, which calls restoreState2. That method decodes the
 * raw state with loadState and then, through resetBet, notifies the listener DoubleGame installs
 * before it resets bet. restoreAndNotify does the same decoding but notifies through
 * notifyBonusListener.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardSlot;
import ru.brironor.main.CardSlots;
import ru.brironor.main.GameState;
import ru.brironor.main.HandState;
import ru.brironor.main.HoldFlags;
import ru.brironor.main.PokerHand;
import ru.brironor.main.PokerResult;

/**
 * Model of the poker screen: dealt cards, holds and the hand result
 */
public class GameModel2 extends StakePanel {
    //////////////////////////////////////////////////////////////////
    // Number of entries stored in cards
    //////////////////////////////////////////////////////////////////
    public int cardCount;

    //////////////////////////////////////////////////////////////////
    // Card slots
    //////////////////////////////////////////////////////////////////
    public CardSlots deck = new CardSlots(GameState.loaderState);

    //////////////////////////////////////////////////////////////////
    // Cards to hold
    //////////////////////////////////////////////////////////////////
    public HoldFlags holds = new HoldFlags(GameState.loaderState);

    //////////////////////////////////////////////////////////////////
    // Cards to hold (pending choice)
    //////////////////////////////////////////////////////////////////
    public HoldFlags pendingHolds = new HoldFlags(GameState.loaderState);
    /**
     * Sized 100; restoreConfig fills the first lastRaise entries, so a lastRaise above 100
     * overflows the array.
     */
    public PokerResult[] cards;
    public GameCallback listener;
    public PokerHand handType = PokerHand.ppNone;
    
    public int bet;

    /**
     * The listener runs before bet is set, so it still sees the previous bet; afterwards bet is
     * the last entry of betValues.
     */
    private void resetBet() {
        if (listener != null)
            listener.onEvent(this);
        this.bet = ru.brironor.main.GameFactory.betValues[ru.brironor.main.GameFactory.betValues.length - 1];
    }

    private void loadState(byte[] bytes) {
        HandState state = new HandState(GameState.loaderState);
        state.decodeFrom(bytes, 0);

        int index;
        // Only the first five slots are copied; pendingHolds takes the decoded wildFlags, which
        // DoubleGame.onPlayRequest later copies into the screen's holds.
        for (index = 0; index < 5; index++) {
            deck.slots[index] = state.cards.slots[index];
            holds.holds[index] = state.heldFlags.holds[index];
            pendingHolds.holds[index] = state.wildFlags.holds[index];
        }

        payout = state.payout;
        handType = state.hand;
    }

    void restoreState2(ru.brironor.bonus.GameState state) {
    	restoreState(state);
        loadState(state.rawData);
        resetBet();
    }

    public GameModel2(GameContext view) {
        super(view);
        cards = new PokerResult[100];
        for (int index = 0; index < 5; index++) {
            deck.slots[index] = new CardSlot(GameState.loaderState);
        }
    }

    /**
     * Packs the five flags into one byte, with bit i for card i; holds on cards 0 and 2 give 1 | 4
     * = 5.
     */
    protected void sendHolds(HoldFlags markers) {
        byte flags = (byte)0;
        for (int index = 0; index < 5; index++) {
            if (markers.holds[index])
                flags |= (1 << index);
        }
        view.sendByteRequest(flags);
    }

    /**
     * Unpack the configuration packet
     */
    @Override
    protected void restoreConfig(TableState state) {
        cardCount = state.lastRaise;
        for (int i = 0; i < state.lastRaise; i++)
            cards[i] = state.effects[i];
        super.restoreConfig(state);
    }

    @Override
    protected void restoreAndNotify(ru.brironor.bonus.GameState state) {
        restoreState(state);
        loadState(state.rawData);
        notifyBonusListener();
    }

    @Override
    protected void notifyBonusListener() {
        super.notifyBonusListener();
        bet = ru.brironor.main.GameFactory.betValues[ru.brironor.main.GameFactory.betValues.length - 1];
    }

    /**
     * Connect to view events
     */
    @Override
    protected void bindListeners() {
        super.bindListeners();
        
        GameClient v = this.view;
        v.stateCallback = new GameModelListener(this, v);
        // Both callbacks share one GameModelListener, so state packets and poker deals are decoded
        // the same way.
        v.pokerDealCallback = v.stateCallback;
    }
}
