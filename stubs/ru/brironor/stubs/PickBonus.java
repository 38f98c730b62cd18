package ru.brironor.stubs;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Random;

/**
 * Stands in for the game server's pick bonus of the line layer's games (games.txt "bonus", e.g.
 * LuckyHaunterGame's corks and plates): three or more bonus symbols ({@link #SYMBOL}, the table's
 * CardGame.rowCount) from the left on a played line start it (main.BonusFlag.Bonus). That spin's
 * card queue (main.BonusGame.load) then holds one SimpleBonus card per pick, an index into the
 * table's bonus pays or 255 for the pick that ends the bonus, and one ExtraBonus card, an index into
 * the extra pays or 255, all drawn at random. The client opens the picks (6) and the extra (7) in
 * turn; each card opened pays its entry times the spin's stake, added to the win the next take (24)
 * credits.
 */
final class PickBonus {
    static final int SYMBOL = 7, PICKS = 5, STRIP = StandInServer.STRIP;
    /** bonus.BonusFlag ordinals of the cards. */
    static final int SIMPLE = 2, EXTRA = 3, NONE = 255;
    final int[] pays = new int[PICKS], extraPays = new int[3];
    private final ArrayDeque<int[]> cards = new ArrayDeque<>();

    /** The table's pays, and its strips with the bonus symbol on every fifth stop only, shifted from reel to reel. */
    PickBonus(StandInServer.Table table, int gameId) {
        for (int reel = 0; reel < table.strips.length; reel++)
            for (int i = 0; i < STRIP; i++)
                if ((i + 5 - reel % 5) % 5 == 0) table.strips[reel][i] = SYMBOL;
                else if (table.strips[reel][i] == SYMBOL) table.strips[reel][i] = 1 + i % (SYMBOL - 1);
        Random r = new Random(gameId);
        for (int i = 0; i < pays.length; i++) pays[i] = (i + 1) * (2 + r.nextInt(3));
        for (int i = 0; i < extraPays.length; i++) extraPays[i] = (i + 1) * 10 * (1 + r.nextInt(3));
    }

    /** Does the spin start the bonus: a played line with three or more bonus symbols from the left? */
    static boolean hit(StandInServer.Table table, int[][] grid, int lines) {
        for (int l = 0; l < lines; l++)
            if (grid[table.lines[l][0]][0] == SYMBOL && table.lineLength(grid, l) >= 3) return true;
        return false;
    }

    /** Deals the picks and the extra at random; the 2048-byte queue the spin's reply carries. */
    byte[] deal(Random random) throws IOException {
        cards.clear();
        for (int i = 0; i < PICKS; i++)
            cards.add(new int[] {SIMPLE, random.nextInt(4) == 0 ? NONE : random.nextInt(pays.length)});
        cards.add(new int[] {EXTRA, random.nextInt(3) == 0 ? NONE : random.nextInt(extraPays.length)});
        StandInServer.Buf b = new StandInServer.Buf();
        // One prize slot (Bonus) good for every card, then the cards: version, flags, type, length.
        b.i32(1).i32(cards.size()).i32(cards.size()).i8(0);
        for (int i = 0; i < 5; i++) b.i8(i == 0 ? 1 : 0).i32(0).i32(i == 0 ? cards.size() + 1 : 0).zeros(100);
        for (int[] c : cards) b.i8(c[1]).i8(0).i8(c[0]).i32(0);
        byte[] q = new byte[2048];
        byte[] d = b.bytes();
        System.arraycopy(d, 0, q, 0, d.length);
        return q;
    }

    /** The client opened a card of this type: the top one if it is, its pay in bet units (0 for none). */
    int open(int type) {
        int[] c = cards.peek();
        if (c == null || c[0] != type) return 0;
        cards.poll();
        return c[1] == NONE ? 0 : (type == SIMPLE ? pays : extraPays)[c[1]];
    }

    /** A table's 100-int array (TableState's extra or bonus pays), zeros after the entries. */
    static byte[] ints(int[] entries) throws IOException {
        StandInServer.Buf b = new StandInServer.Buf();
        for (int i = 0; i < 100; i++) b.i32(entries != null && i < entries.length ? entries[i] : 0);
        return b.bytes();
    }

    void clear() {
        cards.clear();
    }
}
