/*
 * Holds static layout numbers and two HitArea tables, plus the creditSound id that
 * PharaohsGoldScreen loads and also reuses as its lineSoundBase. The constructor sets the
 * inherited rank, label, description and priority.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.RecordEntry;
import ru.brironor.main.HitArea;

public class PharaohsGoldRecord extends RecordEntry {

    public static int symbolWidth = 134;
    public static int reelOffsetX = 42;
    public static int reelOffsetY = 42;
    public static int reelSpacing = 144;
    public static int reelCount = 5;
    public static int lineLimit = 9;
    public static int symbolLimit = 10;
    public static int minLineCount = 2;
    public static int maxCredit = 24;
    /**
     * Each HitArea pairs two ints with a Rect, and the 13/512 pair occurs in both tables.
     * onStateExit in PharaohsGoldScreen draws this table.
     */
    public static final HitArea[] menuAreas = {new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
        new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
        new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
        new HitArea(GameState.loaderState, 38, 128, new Rect(121, 406, 419, 74))};
    public static final HitArea[] detailAreas = {new HitArea(GameState.loaderState, 49, 2, new Rect(55, 216, 181, 152)),
        new HitArea(GameState.loaderState, 53, 32, new Rect(409, 216, 181, 152)),
        new HitArea(GameState.loaderState, 13, 512, new Rect(121, 406, 419, 74))};
    // id of the loaded credit sound
    public static int creditSound;

    // constructor
    public PharaohsGoldRecord() {
        // rank 86 equals PharaohsGoldScreen.getFreeIndex(), and label equals its getTag().
        this.rank = 86;
        this.label = "PharaohsGoldIIDX";
        this.description = "Pharaohs Gold II Deluxe";
        this.priority = 3;
    }
}
