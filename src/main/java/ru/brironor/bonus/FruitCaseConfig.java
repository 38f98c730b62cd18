package ru.brironor.bonus;

import ru.brironor.main.GameState;

import android.graphics.Rect;

public class FruitCaseConfig extends ru.brironor.main.RecordEntry {
    /**
     * These fields are static and mutable, so every instance and caller shares one copy; a change
     * affects all of them.
     */
    public static int spacing = 10;
    public static int columnCount = 5;
    public static int rowCount = 9;
    public static int lineCount = 2;
    public static int marginSize = 24;
    public static int counterJ = 0;
    public static int counterK = 0;
    public static int counterL = 0;
    public static int counterM = 0;
    public static int counterN = 0;
    public static int counterO = 0;
    public static int counterP = 0;
    public static int counterQ = 0;
    public static int counterR = 0;
    public static int counterS = 0;
    public static int counterT = 0;
    public static int counterU = 0;
    public static int counterV = 0;
    public static int counterW = 0;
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
     * These RecordEntry fields are set per instance; the static layout values above are not
     * touched.
     */
    public FruitCaseConfig() {
        rank = 107;
        label = "FruitCase";
        description = "Fruit Case";
        priority = 7;
    }
}
