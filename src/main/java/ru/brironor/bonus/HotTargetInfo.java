/*
 * Holds the HotTarget game's static layout numbers, its credit sound id and two tables of touch
 * areas. The constructor fills the RecordEntry fields that identify the game.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.RecordEntry;
import ru.brironor.main.HitArea;

public class HotTargetInfo extends RecordEntry {

    /**
     * HotTargetScreen.initScreen loads this sound and also reuses it as lineSoundBase.
     */
    public static int creditSoundId;
    public static int panelWidth = 134;
    public static int panelHeight = 42;
    public static int panelMargin = 42;
    public static int panelOffset = 144;
    public static int gap = 5;
    public static int maxLevel = 9;
    public static int levelCount = 10;
    public static int stepCount = 2;
    public static int fontSize = 24;

    /**
     * HotTargetScreen.onStateExit draws these areas. Each second argument is a single bit, from 1
     * to 512, and the entry with 13 and 512 appears in both tables.
     */
    public static final HitArea[] infoButtons = {
            new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
            new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
            new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))
    };

    /**
     * Four equal areas in a row, 102 by 164 and about 110 pixels apart, followed by the shared
     * 13/512 entry.
     */
    public static final HitArea[] prizeButtons = {
            new HitArea(GameState.loaderState, 50, 4, new Rect(173, 164, 102, 164)),
            new HitArea(GameState.loaderState, 51, 8, new Rect(284, 164, 102, 164)),
            new HitArea(GameState.loaderState, 52, 16, new Rect(394, 164, 102, 164)),
            new HitArea(GameState.loaderState, 53, 32, new Rect(503, 164, 102, 164)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))
    };

    public HotTargetInfo() {
        // Rank 55 is the same value that HotTargetScreen.getFreeIndex returns.
        rank = 55;
        label = "HotTarget";
        description = "Hot Target+";
        priority = 2;
    }
}
