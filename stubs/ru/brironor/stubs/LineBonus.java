package ru.brironor.stubs;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

/**
 * The stand-in server's pick bonus of a line-layer game (games.txt "bonus"; main.SlotMachineScreen
 * and CardGame). Three or more of the bonus symbol on the reels (the table's round field, which the
 * line layer reads as CardGame.rowCount) raise the Bonus flag of the spin, and the spin's bonus card
 * queue (main.BonusGame) is dealt at random for it: one SimpleBonus card a pick (its version the
 * index into the table's bonus pays, 255 for nothing), then one ExtraBonus card (into the extra
 * pays). Each card the client opens (6 a pick, 7 the extra) is paid here, for the spin's bet, into
 * the win the client takes with 24.
 */
final class LineBonus {
    /** The bonus symbol, the picks a bonus deals, and the pays in bet units of index i (1..PAYS). */
    static final int SYMBOL = 1, PICKS = 5, PAYS = 10, PICK_PAY = 2, EXTRA_PAY = 10;
    /** The bonus.BonusFlag ordinals of the cards, and main.BonusFlag's Bonus as the queue's prize. */
    static final int SIMPLE = 2, EXTRA = 3, BONUS_FLAG = 1;

    /** standin.seed repeats the deals too. */
    final Random random = new Random(Long.getLong("standin.seed", System.nanoTime()));
    /** The cards dealt and not yet opened: {type, version}. */
    final Deque<int[]> cards = new ArrayDeque<>();
    int bet, unit;

    /** The table's bonus or extra pays: 100 ints, PAYS of them set. */
    static byte[] pays(int step) throws IOException {
        StandInServer.Buf b = new StandInServer.Buf();
        for (int i = 0; i < 100; i++) b.i32(i >= 1 && i <= PAYS ? i * step : 0);
        return b.bytes();
    }

    static boolean triggered(int[][] grid) {
        int n = 0;
        for (int[] row : grid) for (int s : row) if (s == SYMBOL) n++;
        return n >= 3;
    }

    /** The 2048-byte queue for a bonus spin; cards pay for bet units at unit credits each. */
    byte[] queue(int bet, int unit) throws IOException {
        this.bet = bet;
        this.unit = unit;
        cards.clear();
        for (int i = 0; i < PICKS; i++) cards.add(new int[] {SIMPLE, random.nextInt(5) == 0 ? 255 : 1 + random.nextInt(PAYS)});
        cards.add(new int[] {EXTRA, random.nextBoolean() ? 255 : 1 + random.nextInt(PAYS)});
        StandInServer.Buf b = new StandInServer.Buf();
        b.i32(1).i32(cards.size()).i32(cards.size()).i8(0);
        for (int i = 0; i < 5; i++) {
            b.i8(i == 0 ? BONUS_FLAG : 0).i32(0).i32(i == 0 ? cards.size() : 0);
            for (int j = 0; j < 25; j++) b.i32(0);
        }
        // ProtocolContext.seed masks card i; it is all zeros, so the cards go as they are.
        for (int[] c : cards) b.i8(c[1]).i8(0).i8(c[0]).i32(0);
        for (int i = cards.size(); i < 40; i++) b.i8(0).i8(0).i8(0).i32(0);
        byte[] q = new byte[2048];
        byte[] d = b.bytes();
        System.arraycopy(d, 0, q, 0, d.length);
        return q;
    }

    /** The client opened a pick (6) or the extra (7): the top card, if of that kind, pays in credits. */
    int open(int cmd) {
        int[] c = cards.peek();
        if (c == null || c[0] != (cmd == 6 ? SIMPLE : EXTRA)) return 0;
        cards.poll();
        return c[1] == 255 ? 0 : c[1] * (cmd == 6 ? PICK_PAY : EXTRA_PAY) * bet * unit;
    }
}
