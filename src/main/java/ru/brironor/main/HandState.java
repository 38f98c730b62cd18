/*
 * Holds one poker hand decoded from a packet: five cards, held and wild flags, the hand rank and a
 * payout.
 */
package ru.brironor.main;

import java.util.Objects;

import ru.brironor.bonus.PacketReader;

public class HandState {
    final GameFactory context;
    public CardSlots cards;
    public HoldFlags heldFlags;
    public PokerHand hand;
    public HoldFlags wildFlags;
    public int payout;

    public HandState(GameFactory context) {
        this.context = context;
        cards = new CardSlots(context);
        heldFlags = new HoldFlags(context);
        wildFlags = new HoldFlags(context);
    }

    /**
     * Reads each card as a value byte, a suit byte and an int position, then five held flags, five
     * wild flags, a hand byte and the payout int. Enum fields are decoded by ordinal. Returns the
     * number of bytes consumed, or -1 on any exception, including a null GameState.network or an
     * out-of-range ordinal. Fields read before a failure keep their new values.
     */
    public int decodeFrom(byte[] buffer, int startPos) {
        int result = -1;
        try {
            PacketReader r = new PacketReader(Objects.requireNonNull(GameState.network), buffer, startPos);
            for (int i = 0; i < cards.slots.length; i++) {
                cards.slots[i] = new CardSlot(context);
                cards.slots[i].value = CardValue.values()[r.readByte()];
                cards.slots[i].suit = CardSuit.values()[r.readByte()];
                cards.slots[i].position = (int) r.readInt();
            }
            for (int i = 0; i < heldFlags.holds.length; i++) heldFlags.holds[i] = r.readBoolean();
            for (int i = 0; i < wildFlags.holds.length; i++) wildFlags.holds[i] = r.readBoolean();
            hand = PokerHand.values()[r.readByte()];
            payout = (int) r.readInt();
            result = r.position - startPos;
        } catch (Exception ignored) {
        }
        return result;
    }
} //HandState
