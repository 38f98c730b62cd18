package ru.brironor.stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stands in for the game server's poker round (Deuces Wild, Joker and Deuces Wild: games.txt
 * "poker"): deals five cards from a shuffled deck, replaces the cards not held, and ranks the final
 * hand by the client's PokerHand names, deuces (and the joker) wild. The hand goes out as the
 * client's HandState (main/HandState.decodeFrom) at the start of the state packet's raw data.
 */
final class PokerDeal {
    /** PokerHand ordinals (main/PokerHand). */
    static final int NONE = 0, ROYAL = 1, DEUCES_JOKER = 2, ROYAL_WILD = 3, FIVE_KIND = 4, STRAIGHT_FLUSH = 5,
            FOUR_DEUCES = 6, FOUR_OF_3 = 7, FULL_HOUSE = 20, FLUSH = 21, STRAIGHT = 22, THREE_KIND = 23;
    /** CardValue ordinals are the ranks 2..14; 15 is the joker, whose suit is 4 (CardSuit.csJoker). */
    static final int JOKER = 15;

    final boolean joker;
    final Random random;
    final List<int[]> deck = new ArrayList<>();
    final int[][] cards = new int[5][];
    int bet, den;

    PokerDeal(boolean joker, Random random) {
        this.joker = joker;
        this.random = random;
    }

    /** The pay table: multiplier per hand, as the game's info table rows list them. */
    int[][] payTable() {
        int[][] common = {{ROYAL, 800}, {FOUR_DEUCES, 200}, {ROYAL_WILD, 25}, {FIVE_KIND, 15}, {STRAIGHT_FLUSH, 9},
                {FULL_HOUSE, 3}, {FLUSH, 2}, {STRAIGHT, 2}, {THREE_KIND, 1}};
        List<int[]> t = new ArrayList<>(List.of(common));
        for (int rank = 3; rank <= 14; rank++) t.add(new int[] {FOUR_OF_3 + rank - 3, 5});
        if (joker) t.add(new int[] {DEUCES_JOKER, 1000});
        return t.toArray(new int[0][]);
    }

    int multiplier(int hand) {
        for (int[] p : payTable()) if (p[0] == hand) return p[1];
        return 0;
    }

    /** A new round: the deck shuffled, five cards dealt. */
    void deal(int bet) {
        this.bet = bet;
        deck.clear();
        for (int suit = 0; suit < 4; suit++) for (int rank = 2; rank <= 14; rank++) deck.add(new int[] {rank, suit});
        if (joker) deck.add(new int[] {JOKER, 4});
        Collections.shuffle(deck, random);
        for (int i = 0; i < 5; i++) cards[i] = deck.remove(0);
    }

    /** The draw: bit i of holds set keeps card i, the others come from the deck. */
    void draw(int holds) {
        for (int i = 0; i < 5; i++) if ((holds & (1 << i)) == 0) cards[i] = deck.remove(0);
    }

    boolean wild(int[] card) {
        return card[0] == 2 || card[0] == JOKER;
    }

    /** The hand's PokerHand ordinal, the wild cards standing for whatever ranks it highest. */
    int rank() {
        int wilds = 0, deuces = 0;
        int[] count = new int[15];
        boolean flush = true;
        int suit = -1;
        for (int[] c : cards) {
            if (wild(c)) {
                wilds++;
                if (c[0] == 2) deuces++;
                continue;
            }
            count[c[0]]++;
            if (suit >= 0 && c[1] != suit) flush = false;
            suit = c[1];
        }
        int most = 0, mostRank = 0, pairs = 0;
        for (int r = 3; r <= 14; r++) {
            if (count[r] >= most && count[r] > 0) {
                most = count[r];
                mostRank = r;
            }
            if (count[r] == 2) pairs++;
        }
        boolean straight = straight(count, wilds);
        boolean royal = straight && flush && count[3] + count[4] + count[5] + count[6] + count[7] + count[8] + count[9] == 0;
        if (royal && wilds == 0) return ROYAL;
        if (deuces == 4 && wilds == 5) return DEUCES_JOKER;
        if (deuces == 4) return FOUR_DEUCES;
        if (royal) return ROYAL_WILD;
        if (most + wilds >= 5) return FIVE_KIND;
        if (straight && flush) return STRAIGHT_FLUSH;
        if (most + wilds >= 4) return FOUR_OF_3 + mostRank - 3;
        if (most == 3 && pairs == 1 || pairs == 2 && wilds == 1) return FULL_HOUSE;
        if (flush) return FLUSH;
        if (straight) return STRAIGHT;
        if (most + wilds >= 3) return THREE_KIND;
        return NONE;
    }

    /** Distinct natural ranks within five in a row (the ace high or low); the wilds fill the gaps. */
    static boolean straight(int[] count, int wilds) {
        for (int low = 1; low <= 10; low++) {
            int inside = 0;
            for (int r = low; r < low + 5; r++) inside += count[r == 1 ? 14 : r] > 1 ? 9 : count[r == 1 ? 14 : r];
            if (inside + wilds == 5) return true;
        }
        return false;
    }

    /**
     * HandState: five cards (value, suit, position), the held flags the server suggests (the wild
     * cards and the largest group of a rank), the wild flags, the hand and the payout.
     */
    byte[] handState(int hand, int payout) throws IOException {
        StandInServer.Buf b = new StandInServer.Buf();
        int[] count = new int[16];
        for (int[] c : cards) count[c[0]]++;
        int keep = 0;
        for (int r = 3; r <= 14; r++) if (count[r] >= 2 && count[r] >= count[keep]) keep = r;
        for (int i = 0; i < 5; i++) b.i8(cards[i][0]).i8(cards[i][1]).i32(i);
        for (int[] c : cards) b.bool(wild(c) || c[0] == keep);
        for (int[] c : cards) b.bool(wild(c));
        b.i8(hand).i32(payout);
        return b.bytes(2048);
    }
}
