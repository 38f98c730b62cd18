/*
 * Holds the Gold Craze variant's static layout numbers and two tables of touch areas, both built
 * when the class is initialized. The constructor only fills the inherited record fields for rank,
 * label, description and priority. Because every HitArea passes GameState.loaderState through
 * Objects.requireNonNull, the class must not be first used before that state is set, or its
 * initialization fails.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

/**
 * Configuration for the Gold Craze game variant, containing button layouts and game parameters.
 */
public class GoldCrazeConfig2 extends RecordEntry {

    /**
     * Public mutable statics, so a change made anywhere is seen by every user of the class.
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
    /**
     * Has no initializer, so it is zero until some other code assigns it.
     */
    public static int spinCount;

    /**
     * Bonus button areas.
     */
    public static final HitArea[] bonusAreas = new HitArea[] {
        new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))
    };

    /**
     * Symbol button areas.
     */
    public static final HitArea[] symbolAreas = new HitArea[] {
        new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(163, 159, 102, 164)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(274, 159, 102, 164)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(386, 159, 102, 164)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(497, 159, 102, 164)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))
    };

    /**
     * Constructs a new Gold Craze configuration.
     */
    public GoldCrazeConfig2() {
        // These instance values differ per object, while the tables above are shared by all
        // instances.
        this.rank = 95;
        this.label = "GoldCraze";
        this.description = "Gold Craze+";
        this.priority = 4;
    }
}
