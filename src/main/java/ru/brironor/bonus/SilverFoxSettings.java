/*
 * Holds this game's static reel layout values, the credit sound id and two sets of touch areas.
 * The constructor fills the record entry's rank, label, description and priority. The rank and
 * label match the values that getFreeIndex and getTag return in SilverFoxGame.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.HitArea;
import ru.brironor.main.GameState;
import ru.brironor.main.RecordEntry;

public class SilverFoxSettings extends RecordEntry {
    /**
     * Set by SilverFoxGame.initScreen when the Credit sound is loaded; it stays unset until then.
     */
    public static int creditSound;
    public static int symbolFrameWidth = 134;
    public static int reelX = 42;
    public static int reelY = 42;
    public static int reelColumnWidth = 144;
    public static int reelColumns = 5;
    public static int reelRowHeight = 9;
    public static int reelRows = 10;
    public static int lineBetCount = 2;
    public static int symbolCount = 24;
    /**
     * These static arrays are built at class initialisation. GameState.loaderState must already be
     * non-null, or requireNonNull throws.
     */
    public static final HitArea[] freeGameButtons = new HitArea[]{new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)), new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))};
    /**
     * Three touch areas; like freeGameButtons, they need GameState.loaderState to be set before
     * this class is first used.
     */
    public static final HitArea[] bonusButtons = new HitArea[]{new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(55, 216, 181, 152)), new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(409, 216, 181, 152)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))};

    public SilverFoxSettings() {
        this.rank = 96;
        this.label = "SilverFox";
        this.description = "Silver Fox";
        this.priority = 3;
    }
}
