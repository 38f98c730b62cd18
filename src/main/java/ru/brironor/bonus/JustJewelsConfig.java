/*
 * Registers the Just Jewels entry and holds its static tuning values and hit-area tables.
 * JustJewelsScreen stores the Credit.wav id in creditSound while loading sounds, and redraws
 * baseBonusButtons when a state exits.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class JustJewelsConfig extends RecordEntry {

    {
        // Rank 66 is the number JustJewelsScreen.getFreeIndex returns. The Plus entry pairs 67 the
        // same way, so change both sides together.
        rank = 66;
        label = "JustJewels";
        description = "Just Jewels";
        priority = 1;
    }

    /**
     * Static, so every instance shares it. It stays 0 until JustJewelsScreen.initScreen loads
     * Credit.wav, and that method then copies it into lineSoundBase.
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
    public static final HitArea[] mainButtons = {
        new HitArea(GameState.loaderState, 49, 2, new Rect(58, 216, 156, 118)),
        new HitArea(GameState.loaderState, 53, 32, new Rect(429, 216, 156, 118)),
        new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))
    };

}
