/*
 * Keeps the Book Of Ra entry's reel, payline, bet and timing numbers as shared statics, builds two
 * tables of hit areas from the loader state when the class is first initialized, and fills in the
 * entry's rank, label, description and priority when an instance is constructed.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

public class BookOfRaConfig extends ru.brironor.main.RecordEntry {
    /**
     * These numbers are public and not final, so any code may change them and every reader sees
     * the change at once.
     */
    public static int symbolWidth = 134;
    public static int symbolHeight = 42;

    public static int reelSymbolHeight = 42;
    public static int reelHeight = 144;
    public static int reelCount = 5;
    public static int rowCount = 10;
    public static int paylineCount = 9;
    public static int minBet = 10;
    public static int betMultiplier = 2;
    public static int frameDelay = 24;

    /**
     * Each requireNonNull throws during class initialization if GameState.loaderState is still
     * null, so the loader state must be set before this class is first touched; within this table
     * the second integer of each area is a different power of two.
     */
    public static final ru.brironor.main.HitArea[] buttonRects = new ru.brironor.main.HitArea[]{
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 38, 128, new Rect(5, 387, 379, 64)),
    };
    public static final ru.brironor.main.HitArea[] symbolRects = new ru.brironor.main.HitArea[]{
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 50, 4, new Rect(173, 164, 102, 164)),
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 51, 8, new Rect(284, 164, 102, 164)),
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 52, 16, new Rect(394, 164, 102, 164)),
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 32, new Rect(503, 164, 102, 164)),
        new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(5, 387, 379, 64)),
    };

    public BookOfRaConfig() {
        super();
        rank = 53;
        label = "BookOfRa";
        description = "Book Of Ra+";
        priority = 2;
    }

    public static int spinCounter;
}
