/*
 * Holds static layout numbers, sound ids and hit-area tables for the Beetle Mania game. As a
 * RecordEntry, its constructor fills in the game's rank, label, description and priority. The
 * three sound ids start at zero until BeetleManiaScreen.initScreen loads the sounds and stores
 * them here.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class BeetleManiaConfig2 extends RecordEntry {
    public static int panelWidth = 134;

    public static int originX = 42;
    public static int originY = 42;

    public static int cellStep = 144;
    public static int reelCount = 5;
    public static int rowCount = 9;

    public static int payLineCount = 10;
    public static int minBet = 2;
    public static int startCredits = 24;
    /**
     * Five entries, all zero at start.
     */
    public static int[] multLevels = new int[5];

    public static int creditSound;
    public static int moneySound;
    public static int goDoubleSound;

    /**
     * Four hit areas, each built from the loader state, two integers and a Rect.
     * BeetleManiaScreen.onStateExit passes this table to drawNow.
     */
    public static final HitArea[] freeButtons = {
            new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
            new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
            new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))};

    /**
     * In the first four areas the third arguments double from 4 to 32 and the first Rect values
     * step by about 110. The fifth area pairs 13 and 512, as the second free button does, with the
     * same Rect as the fourth free button.
     */
    public static final HitArea[] prizeButtons = {
            new HitArea(GameState.loaderState, 50, 4, new Rect(173, 164, 102, 164)),
            new HitArea(GameState.loaderState, 51, 8, new Rect(284, 164, 102, 164)),
            new HitArea(GameState.loaderState, 52, 16, new Rect(394, 164, 102, 164)),
            new HitArea(GameState.loaderState, 53, 32, new Rect(503, 164, 102, 164)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))};

    /**
     * Rank 52 is the same number that BeetleManiaScreen.getFreeIndex returns.
     */
    public BeetleManiaConfig2() {
        rank = 52;
        label = "BeetleMania";
        description = "Beetle Mania+";
        priority = 2;
    }
}
