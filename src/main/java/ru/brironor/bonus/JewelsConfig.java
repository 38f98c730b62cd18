/*
 * Holds shared static layout numbers and two touch-area tables, one for the main screen and one
 * for the double screen. Each table entry pairs two numbers with a rectangle. The constructor
 * fills in the record's rank, label, description and priority.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

/**
 * Registration data and button areas for Just Jewels Deluxe.
 */
public class JewelsConfig
        extends ru.brironor.main.RecordEntry {

    /**
     * This is not used as a win total here: JustJewelsGame stores the loaded Credit sound id in it
     * and copies it into lineSoundBase.
     */
    public static int totalWin;
    public static int reelLeft = 134;
    public static int reelTop = 42;
    public static int reelCenterY = 42;
    public static int cellSpacing = 144;
    public static int reelCount = 5;
    public static int rowCount = 9;
    public static int bonusLevels = 10;
    public static int lineCount = 2;
    public static int symbolCount = 0x18;
    public static final ru.brironor.main.HitArea[] mainButtons = {
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 13, 0x200, new Rect(210, 110, 228, 224)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 39, 0x40, new Rect(467, 437, 173, 43)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 38, 0x80, new Rect(121, 406, 419, 74))
    };
    public static final ru.brironor.main.HitArea[] doubleButtons = {
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 49, 2, new Rect(55, 216, 181, 152)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 53, 0x20, new Rect(409, 216, 181, 152)),
        new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 13, 0x200, new Rect(121, 406, 419, 74))
    };

    public JewelsConfig() {
        // A rank of 73 matches the value that JustJewelsGame.getFreeIndex returns, and the label
        // matches its getTag.
        rank = 73;
        label = "JustJewelsDx";
        description = "Just Jewels Deluxe";
        priority = 3;
    }
}
