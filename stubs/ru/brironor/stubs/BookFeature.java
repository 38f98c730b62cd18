package ru.brironor.stubs;

import java.io.IOException;
import java.util.Random;

/**
 * Stand-in for the game server's book free games (games.txt "book"). When a series of free games
 * starts, a symbol other than the scatter is chosen for it at random. In each free game of the
 * series, when that symbol stands on as many reels as its paytable pays for, it expands over those
 * reels and pays that entry on every line played. The spin reply's 150 extra bytes carry what the
 * book screens read (FreeGameBonusScreen, SeatInfo): the symbol, the number of special lines, the
 * 3 x 5 expanded cells, 9 x (line, paytable entry, win) and the special win.
 */
final class BookFeature {
    final Random random = new Random(Long.getLong("standin.seed", System.nanoTime()));
    /** The series' symbol; 0 (the scatter) outside a series. */
    int symbol;
    /** The last spin's special win in bet units, 0 when the symbol did not expand. */
    int win;

    /** The extra bytes of a spin: free, it is a free game; start, it starts or adds free games. */
    byte[] extra(StandInServer.Table table, int[][] grid, int lines, int lineBet, boolean free, boolean start) throws IOException {
        if (!free && !start) symbol = 0;
        else if (symbol == 0) symbol = 1 + random.nextInt(StandInServer.SYMBOLS - 1);
        int reels = 0;
        byte[][] cells = new byte[StandInServer.ROWS][StandInServer.REELS];
        for (int reel = 0; reel < StandInServer.REELS; reel++) {
            boolean has = false;
            for (int[] row : grid) has |= row[reel] == symbol;
            if (has) {
                reels++;
                for (byte[] row : cells) row[reel] = 1;
            }
        }
        int pay = free && symbol != 0 ? table.pays[symbol][reels] * lineBet : 0;
        win = pay > 0 ? pay * lines : 0;
        StandInServer.Buf b = new StandInServer.Buf().i8(symbol).i8(pay > 0 ? lines : 0);
        for (byte[] row : cells) b.raw(pay > 0 ? row : new byte[StandInServer.REELS]);
        for (int l = 0; l < StandInServer.LINES; l++)
            if (pay > 0 && l < lines) b.i16(l).i8(symbol * (StandInServer.REELS - 2) + reels - 3).i32(pay);
            else b.i16(0).i8(0).i32(0);
        byte[] bytes = b.i32(win).bytes();
        return java.util.Arrays.copyOf(bytes, 150);
    }
}
