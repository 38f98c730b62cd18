/*
 * Holds this game's catalogue entry and shared layout values as static fields, plus two static
 * tables of touch areas. The constructor fills the entry fields that identify the game.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class DolphinsPearlRecord extends RecordEntry
{
    /**
     * These statics are plain mutable values shared by every instance; creditSound is filled by
     * DolphinsPearlScreen.initScreen with the id of the loaded Credit.wav.
     */
    public static int symbolWidth = 134;
    public static int offsetX = 42;
    public static int offsetY = 42;
    public static int symbolHeight = 144;
    public static int bonusRows = 5;
    public static int bonusCols = 12;
    public static int spinFrames = 9;
    public static int maxSpins = 10;
    public static int lineSpacing = 2;
    public static int creditSound;
    public static int sparkleDelay = 24;
    /**
     * Built once when the class initializes. requireNonNull makes that initialization throw if
     * GameState.loaderState is still null, so the loader state must exist before this class is
     * first touched. DolphinsPearlScreen.onStateExit draws these areas.
     */
    public static final HitArea[] buttonAreas = {
        new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))
    };
    /**
     * The first four areas share one size, step 111 or 112 units in x and carry the flags 4, 8, 16
     * and 32. The fifth reuses id 13 and flags 512 from the second button area, with the rect of
     * the fourth.
     */
    public static final HitArea[] reelHitAreas = {
        new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(163, 159, 102, 164)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(274, 159, 102, 164)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(386, 159, 102, 164)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(497, 159, 102, 164)),
        new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))
    };

    /**
     * rank 85 and the label match what DolphinsPearlScreen returns from getFreeIndex and getTag.
     */
    public DolphinsPearlRecord()
    {
        rank = 85;
        label = "DolphinsPearlDx";
        description = "Dolphin''s Pearl Deluxe+";
        priority = 4;
    }
}
