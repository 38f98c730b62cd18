/*
 * Entry for this game. It holds static layout values, the credit sound id that the game screen
 * fills in, and two hit-area tables, drawn on state exit and when the double-up view pauses. The
 * constructor sets the entry's rank, label, description and priority.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.HitArea;
import ru.brironor.main.GameState;
import ru.brironor.main.RecordEntry;

public class SilverFoxSettings2 extends RecordEntry {
    public static int symbolWidth = 134;
    public static int reelX = 42;
    public static int reelY = 42;
    public static int reelStepX = 144;
    public static int reelCount = 5;
    public static int rowCount = 9;
    public static int columnCount = 10;
    public static int paylineCount = 2;
    public static int symbolCount = 24;
    /**
     * Holds 0 until SilverFoxGame2.initScreen loads the credit sound.
     */
    public static int creditSound;
    /**
     * Both tables are built when the class initializes, so GameState.loaderState must already be
     * non-null or requireNonNull throws. mainButtons has four areas and is drawn from onStateExit;
     * bonusButtons has five and is drawn when the double-up view pauses.
     */
    public static final HitArea[] mainButtons = new HitArea[]{new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)), new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))};
    public static final HitArea[] bonusButtons = new HitArea[]{new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(163, 159, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(274, 159, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(386, 159, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(497, 159, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))};

    public SilverFoxSettings2() {
        // Rank 97 equals the value the game screen returns from getFreeIndex.
        this.rank = 97;
        this.label = "SilverFox";
        this.description = "Silver Fox+";
        this.priority = 4;
    }
}
