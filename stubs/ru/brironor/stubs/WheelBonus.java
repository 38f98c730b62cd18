package ru.brironor.stubs;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Random;

/**
 * Stands in for the game server's wheel bonus of CoctailGame (games.txt "wheel", its BonusScreen):
 * three or more bonus symbols ({@link #SYMBOL}, sent as the table's CardGame.rowCount) from the left
 * on a played line start it (main.BonusFlag.Bonus). That spin's card queue (main.BonusGame.load)
 * then holds one SimpleBonus card per turn of the wheel, drawn at random: its version is where the
 * wheel stops (an index into the table's bonus pays and BonusScreen.symbolOrder; 0 ends the bonus)
 * and its flags how many of the three inner reels show that symbol (CoctailPayout.levelValue). The
 * client opens each card (6) as the wheel turns; it pays its entry times the inner reels showing it
 * times the spin's stake, added to the win the next take (24) credits.
 */
final class WheelBonus {
    static final int SYMBOL = 7, SIMPLE = 2;
    /** The wheel's results that show a symbol and pay (symbolOrder's entries 0 and 2 show none). */
    static final int[] RESULTS = {1, 3, 4, 5, 6, 7, 8};
    final int[] pays = new int[9];
    private final ArrayDeque<int[]> cards = new ArrayDeque<>();

    /** The table's pays, and its strips with the bonus symbol on every fifth stop, shifted from reel to reel. */
    WheelBonus(StandInServer.Table table, int gameId) {
        for (int reel = 0; reel < table.strips.length; reel++)
            for (int i = 0; i < StandInServer.STRIP; i++)
                if ((i + 5 - reel % 5) % 5 == 0) table.strips[reel][i] = SYMBOL;
                else if (table.strips[reel][i] == SYMBOL) table.strips[reel][i] = 1 + i % (SYMBOL - 1);
        Random r = new Random(gameId);
        for (int result : RESULTS) pays[result] = result * (1 + r.nextInt(3));
    }

    /** Does the spin start the bonus: a played line with three or more bonus symbols from the left? */
    static boolean hit(StandInServer.Table table, int[][] grid, int lines) {
        for (int l = 0; l < lines; l++)
            if (grid[table.lines[l][0]][0] == SYMBOL && table.lineLength(grid, l) >= 3) return true;
        return false;
    }

    /** Deals the wheel's turns at random up to the one that ends it; the 2048-byte queue the spin's reply carries. */
    byte[] deal(Random random) throws IOException {
        cards.clear();
        while (cards.size() < 30 && (cards.isEmpty() || cards.peekLast()[0] != 0))
            cards.add(random.nextInt(4) == 0 ? new int[] {0, 0} : new int[] {RESULTS[random.nextInt(RESULTS.length)], 1 + random.nextInt(3)});
        cards.peekLast()[0] = 0;
        StandInServer.Buf b = new StandInServer.Buf();
        // One prize slot (Bonus) good for every card, then the cards: version, flags, type, length.
        b.i32(1).i32(cards.size()).i32(cards.size()).i8(0);
        for (int i = 0; i < 5; i++) b.i8(i == 0 ? 1 : 0).i32(0).i32(i == 0 ? cards.size() + 1 : 0).zeros(100);
        for (int[] c : cards) b.i8(c[0]).i8(c[1]).i8(SIMPLE).i32(0);
        return b.bytes(2048);
    }

    /** The client turned the wheel: the top card's pay in bet units (0 for the end). */
    int open() {
        int[] c = cards.poll();
        return c == null ? 0 : pays[c[0]] * c[1];
    }

    void clear() {
        cards.clear();
    }
}
