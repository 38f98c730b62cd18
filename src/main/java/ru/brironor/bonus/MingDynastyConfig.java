/*
 * Holds the shared layout numbers, a sound id and two fixed hit-area tables for the
 * "TheMingDynasty" entry, and its constructor fills the inherited RecordEntry fields. Every int
 * field is a mutable static shared by all instances, while the two arrays are static final and
 * built once when the class is initialized. Each HitArea wraps
 * Objects.requireNonNull(GameState.loaderState), so loaderState must be set before this class is
 * first touched, or class initialization fails with a NullPointerException.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.RecordEntry;

public class MingDynastyConfig extends RecordEntry {
    public MingDynastyConfig() {
        rank = 99;
        label = "TheMingDynasty";
        description = "The Ming Dynasty+";
        priority = 4;
    }

    public static int cellWidth = 134;
    public static int cellHeight = 42;
    public static int rowHeight = 42;
    public static int columnSpacing = 144;
    public static int reelCount = 5;
    public static int visibleRowCount = 9;
    public static int maxLines = 10;
    public static int multiplierBase = 2;
    public static int lineBetCount = 24;
    /**
     * Stays 0, the Java default, until some code stores a loaded sound id here.
     */
    public static int creditSoundId;

    /**
     * Each entry takes an integer, a flag value and an android.graphics.Rect built in (left, top,
     * right, bottom) order. The four flags here are the distinct single bits 1, 0x40, 0x80 and
     * 0x200.
     */
    public static final ru.brironor.main.HitArea[] freeGameHotspots = {
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1,
                    new Rect(467, 381, 173,43)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 0x200,
                    new Rect(210, 110, 228, 224)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 39, 0x40,
                    new Rect(467, 437, 173,43)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 38, 0x80,
                    new Rect(121, 406, 419, 74))};

    /**
     * The first four entries carry the bits 4, 8, 0x10 and 0x20 and share their last three Rect
     * arguments, with only the first one rising. The last entry reuses the (13, 0x200) pair of
     * freeGameHotspots' second entry with the region of freeGameHotspots' last entry.
     */
    public static final ru.brironor.main.HitArea[] prizeHotspots = {
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 50, 4,
                    new Rect(163, 159, 102, 164)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 51, 8,
                    new Rect(274, 159, 102, 164)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 52, 0x10,
                    new Rect(386, 159, 102, 164)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 0x20,
                    new Rect(497, 159, 102, 164)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 0x200,
                    new Rect(121, 406, 419, 74))};
}
