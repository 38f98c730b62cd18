/*
 * Registers the Bananas Go Bahamas game as a record entry and holds the static hit-area tables,
 * layout values and one sound id shared with its screen and board. The constructor sets rank 21,
 * which BananasScreen.getFreeIndex also returns, and a label equal to BananasScreen.getTag.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

public class BananasEntry extends ru.brironor.main.RecordEntry {
    /**
     * Hit areas drawn by BananasScreen.onStateExit.
     */
    public static final ru.brironor.main.HitArea[] hitsMain = {
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))
    };
    /**
     * Hit areas drawn by BananasBoard.onPause.
     */
    public static final ru.brironor.main.HitArea[] hitsBonus = {
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 49, 2, new Rect(58, 216, 156, 118)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 53, 32, new Rect(429, 216, 156, 118)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))
    };
    public static int slotWidth = 134;
    public static int slotHeight = 42;
    public static int slotGap = 42;
    public static int reelHeight = 144;
    public static int reelCount = 5;
    public static int rowCount = 9;
    public static int lineCount = 10;
    public static int stepCount = 2;
    public static int stepSize = 24;
    /**
     * Zero until BananasScreen.initScreen stores the Credit.wav sound id here; that id is then
     * copied into lineSoundBase.
     */
    public static int creditSound;

    public BananasEntry() {
        this.rank = 21;
        this.label = "BananasGoBahamas";
        this.description = "Bananas Go Bahamas";
        this.priority = 1;
    }
}
