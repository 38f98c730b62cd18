/*
 * Registers the Just Jewels+ entry with the same tuning values as the plain entry, but with its
 * own rank, priority and main hit areas. JustJewelsPlusScreen stores the Credit.wav id in
 * creditSound and redraws baseBonusButtons on state exit. JustJewelsPlusMenu redraws mainButtons
 * whenever it is paused.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class JustJewelsPlusConfig extends RecordEntry {

    {
        // Rank 67 matches JustJewelsPlusScreen.getFreeIndex. The label is shared with the plain
        // entry, so only the description and priority tell the two apart.
        rank = 67;
        label = "JustJewels";
        description = "Just Jewels+";
        priority = 2;
    }

    /**
     * Stays 0 until JustJewelsPlusScreen.initScreen loads Credit.wav.
     */
    public static int creditSound;

    public static int baseWidth = 134;
    public static int cellSize = 42;

    public static int cellHeight = 42;

    public static int frameWidth = 144;

    public static int minStreak = 5;

    public static int maxSpins = 9;

    public static int spinDelay = 10;

    public static int multiplierStep = 2;

    public static int pauseTicks = 24;
    public static final HitArea[] baseBonusButtons = {
        new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
        new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
        new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
        new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))
    };
    /**
     * Five areas here against three in the plain entry. The last one is built with the same
     * arguments as the plain entry's last.
     */
    public static final HitArea[] mainButtons = {
        new HitArea(GameState.loaderState, 50, 4, new Rect(173, 164, 102, 164)),
        new HitArea(GameState.loaderState, 51, 8, new Rect(284, 164, 102, 164)),
        new HitArea(GameState.loaderState, 52, 16, new Rect(394, 164, 102, 164)),
        new HitArea(GameState.loaderState, 53, 32, new Rect(503, 164, 102, 164)), new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))};

}
