package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

/**
 * Configuration for the Hot Target game variant, containing button layouts and game parameters.
 */
public class HotTargetConfig extends RecordEntry {

    /**
     * Mutable statics shared by every instance. A write anywhere changes the value for all
     * readers.
     */
    public static int frameWidth = 134;
    public static int frameHeight = 42;
    public static int cellWidth = 42;
    public static int cellHeight = 144;
    public static int reelCount = 5;
    public static int rowCount = 9;
    public static int lineCount = 10;
    public static int multiplierStep = 2;
    public static int freeSpinCount = 24;
    /** Sound id of the credit sound, set by the game screen. */
    public static int spinCount;

    /**
     * Bonus button areas.
     */
    public static final HitArea[] bonusAreas = new HitArea[] {
        new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(5, 387, 379, 64))
    };

    /**
     * Symbol button areas.
     */
    public static final HitArea[] symbolAreas = new HitArea[] {
        new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(58, 216, 156, 118)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(429, 216, 156, 118)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(5, 387, 379, 64))
    };

    /**
     * Constructs a new Hot Target configuration.
     */
    public HotTargetConfig() {
        // Rank 29 equals HotTargetGame.getFreeIndex, and the label equals its getTag.
        this.rank = 29;
        this.label = "HotTarget";
        this.description = "Hot Target";
        this.priority = 1;
    }
}
