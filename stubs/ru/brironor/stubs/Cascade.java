package ru.brironor.stubs;

import java.util.Random;

/**
 * Stands in for the game server's drops on FruitCaseGame's tables (games.txt "cascade"): after a
 * spin with line wins, the next spin costs nothing and is a drop of the last grid: the won cells
 * burst, the symbols above them fall, and new ones from the strips fill each column from the top
 * (FruitCaseGame takes the new ones from the top rows of the grid it gets). The drops go on while
 * they win; each pays its lines times its place in the chain (the first spin once, the first drop
 * twice, up to four times), the chain's win held until the client takes it. The multiplier lamp of
 * the next drop (2, 4, 6, 8; FreeGameController.setting, sent in the spin's extra bytes) and the
 * chain's step (CardGame.remainingLines, which FruitCaseGame's reload reads) go with each spin.
 */
final class Cascade {
    int[][] grid, won;
    /** The drops so far in the chain (0: the paid spin). */
    int step;
    /** The last spin won: the next one is a drop. */
    boolean pending;
    /** The last spin was in free games. */
    boolean free;

    /** The spin's grid: a drop of the last one when it won, else the fresh one given. */
    int[][] next(StandInServer.Table table, Random stops, int[][] fresh) {
        if (!pending) {
            step = 0;
            return fresh;
        }
        step++;
        int[][] next = new int[StandInServer.ROWS][StandInServer.REELS];
        for (int reel = 0; reel < StandInServer.REELS; reel++) {
            int row = StandInServer.ROWS;
            for (int r = StandInServer.ROWS - 1; r >= 0; r--) if (won[r][reel] == 0) next[--row][reel] = grid[r][reel];
            int stop = stops.nextInt(StandInServer.STRIP);
            while (row > 0) next[--row][reel] = table.strips[reel][stop++ % StandInServer.STRIP];
        }
        return next;
    }

    /** How many times this spin's lines pay. */
    int times() {
        return Math.min(step + 1, 4);
    }

    /** Keeps the spin's grid and won cells; a spin that won (free games aside) is dropped next. */
    void keep(int[][] grid, int[][] won, boolean wins, boolean free) {
        this.grid = grid;
        this.won = won;
        pending = wins;
        this.free = free;
    }

    /** The next drop's step (0: none follows). */
    int saved() {
        return pending ? Math.min(step + 2, 4) : 0;
    }
}
