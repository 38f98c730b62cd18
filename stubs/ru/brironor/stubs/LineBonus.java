package ru.brironor.stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stands in for the game server's pick bonus of the line-layer games (games.txt "bonusN"): three or
 * more of the bonus symbol the table sends (TableState.round, CardGame.rowCount, the symbol the
 * line layer's bonus intro marks) set the spin's Bonus flag, and the spin's card queue
 * (main.BonusGame) then holds that bonus's answers: SimpleBonus cards (a pick's result, an index
 * into the table's bonus pays, or 255 for a losing pick) and ExtraBonus cards (the extra round's,
 * into the extra pays), drawn at random from the reel stops' source (standin.seed repeats them too).
 * The client takes them one per pick and says so (6 and 7); the stand-in takes the same card and
 * adds its pay for the spin's bet to the pending win.
 */
final class LineBonus {
    /** The bonus symbol: the table's round field, which the reel layer reads as its row count. */
    static final int SYMBOL = StandInServer.ROWS;
    /** Pays per bet unit of a pick and of an extra pick, by index. */
    static final int[] PAYS = {2, 3, 5, 10, 15, 25}, EXTRA_PAYS = {5, 10, 20, 50};
    static final int SIMPLE = 2, EXTRA = 3, LOSS = 255;

    final Random random;
    /** How many picks the game's first stage has (games.txt "bonusN"). */
    final int picks;
    /** The queue the last spin sent, each card {type, result}, taken from the front. */
    final List<int[]> cards = new ArrayList<>();
    /** Credits per pay unit: the spin's total bet times its denomination's payout. */
    int unit;
    /**
     * The last pick pay ends the picks and opens the extra round (Aztec Gold's sphinx, the sixth pyramid,
     * BonusScreen4's result 5): the extra round's picks come next in the queue.
     */
    boolean lastPayOpensExtra;

    LineBonus(Random random, int picks) {
        this.random = random;
        this.picks = picks;
    }

    /** The bonus symbol stands twice on each strip, too far apart to show together, as the scatter of free games does. */
    static void place(StandInServer.Table table) {
        for (int[] strip : table.strips)
            for (int i = 0; i < strip.length; i++)
                strip[i] = i % (strip.length / 2) == 2 ? SYMBOL : strip[i] == SYMBOL ? SYMBOL + 1 : strip[i];
    }

    static boolean started(int[][] grid) {
        int n = 0;
        for (int[] row : grid) for (int s : row) if (s == SYMBOL) n++;
        return n >= 3;
    }

    /** The table's bonus pays (TableState.playerIds) or extra pays (bets): 100 ints. */
    static void pays(StandInServer.Buf b, int[] pays) throws IOException {
        for (int i = 0; i < 100; i++) b.i32(i < pays.length ? pays[i] : 0);
    }

    /** Deals the bonus: picks win at random up to the game's number, the first loss ends them; then the extra round's. */
    byte[] deal(int bet, int payout) throws IOException {
        unit = bet * payout;
        cards.clear();
        draw(SIMPLE, PAYS.length, picks);
        draw(EXTRA, EXTRA_PAYS.length, 10);
        StandInServer.Buf b = new StandInServer.Buf();
        b.i32(1).i32(cards.size()).i32(cards.size()).i8(0);
        for (int i = 0; i < 5; i++) {
            b.i8(i == 0 ? 1 : 0).i32(i == 0 ? cards.size() : 0).i32(i == 0 ? cards.size() : 0);
            for (int j = 0; j < 25; j++) b.i32(0);
        }
        for (int i = 0; i < 40; i++) {
            int[] c = i < cards.size() ? cards.get(i) : new int[] {0, 0};
            b.i8(c[1]).i8(0).i8(c[0]).i32(0);
        }
        return b.bytes(2048);
    }

    private void draw(int type, int pays, int wins) {
        for (int i = 0; i < wins; i++) {
            boolean win = random.nextInt(4) != 0;
            cards.add(new int[] {type, win ? random.nextInt(pays) : LOSS});
            if (!win || lastPayOpensExtra && type == SIMPLE && cards.get(cards.size() - 1)[1] == pays - 1) return;
        }
    }

    /** A pick (6) or extra pick (7) the client made: the credits its card pays, as the client takes it. */
    int take(int type) {
        if (cards.isEmpty() || cards.get(0)[0] != type) return 0;
        int result = cards.remove(0)[1];
        if (result == LOSS) return 0;
        return (type == SIMPLE ? PAYS : EXTRA_PAYS)[result] * unit;
    }
}
