/*
 * Holds the Fruit Case bonus settings as static fields (grid metrics, sound ids, cell sizes and
 * four hit areas), plus a RecordEntry subclass whose constructor sets a fixed rank, label,
 * description and priority.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

import android.graphics.Rect;

public class FruitCaseConfig extends ru.brironor.main.RecordEntry {
    /**
     * These are static, so one assignment changes the grid metrics seen by every reader of the
     * class.
     */
    public static int spacing = 10;
    public static int columnCount = 5;
    public static int rowCount = 9;
    public static int lineCount = 2;
    public static int marginSize = 24;
    /**
     * Every sound id starts at 0 and is static and non-final, so any code can assign them and the
     * change is seen everywhere.
     */
    public static int creditSound = 0;
    public static int stopFreeSound = 0;
    public static int freeBackSound = 0;
    public static int turnsStartSound = 0;
    public static int turnsUpSound = 0;
    public static int turnsEndSound = 0;
    public static int winSound = 0;
    public static int winJokerSound = 0;
    public static int winCaptionSound = 0;
    public static int bangBankSound = 0;
    public static int bangFruitSound = 0;
    public static int bangBoxSound = 0;
    public static int bangEndSound = 0;
    public static int bigWinSound = 0;
    public static int caseWidth = 134;
    public static int caseHeight = 42;
    public static int slotHeight = 42;
    public static int slotWidth = 144;
    /**
     * Built during class initialization, so GameState.loaderState must be set before FruitCaseConfig
     * is first used. final fixes only the array reference; its entries can still be replaced.
     */
    public static final ru.brironor.main.HitArea[] caseButtons = {
            new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
            new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
            new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
            new ru.brironor.main.HitArea(ru.brironor.main.GameState.loaderState, 38, 128, new Rect(121, 406, 419, 74))
    };

    /**
     * Every instance gets identical values; nothing here depends on arguments or on the static
     * settings.
     */
    public FruitCaseConfig() {
        rank = 107;
        label = "FruitCase";
        description = "Fruit Case";
        priority = 7;
    }
}
