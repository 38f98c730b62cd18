/*
 * Holds Pharaohs Gold II+ settings: static layout and count values, the hit-area tables drawn by
 * the screen and controls, and the record identity set by the constructor. Every field except the
 * two tables is a mutable static shared by all instances, and creditSoundId is rewritten by each
 * PharaohsGoldPlusScreen.initScreen. Its free-start table has the same entries as
 * PharaohsGoldIIConfig's.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class PharaohsGoldPlusConfig extends RecordEntry {
    public static int reelAreaWidth = 134;
    public static int reelAreaHeight = 144;
    public static int reelAreaX = 42;
    public static int reelAreaY = 42;

    public static int reelCount = 9;
    public static int symbolsPerReel = 5;

    public static int paylineStep = 10;
    public static int bonusRepeats = 2;
    public static int bonusSteps = 24;
    public static int creditSoundId;

    /**
     * Drawn by PharaohsGoldPlusScreen.onStateExit after the base state exit.
     */
    public static final HitArea freeStartSprites[] = {
            new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
            new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
            new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))
    };

    /**
     * Drawn by PharaohsFreeControlsII.onPause; five entries here against three in
     * PharaohsGoldIIConfig, four of them sharing the size 102 by 164 and y 164.
     */
    public final static HitArea freePrizeSprites[] = {
            new HitArea(GameState.loaderState, 50, 4, new Rect(173, 164, 102, 164)),
            new HitArea(GameState.loaderState, 51, 8, new Rect(284, 164, 102, 164)),
            new HitArea(GameState.loaderState, 52, 16, new Rect(394, 164, 102, 164)),
            new HitArea(GameState.loaderState, 53, 32, new Rect(503, 164, 102, 164)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))
    };

    /**
     * rank 59 equals PharaohsGoldPlusScreen.getFreeIndex; the label is the same string
     * PharaohsGoldIIConfig uses, while description and priority differ.
     */
    public PharaohsGoldPlusConfig() {
        rank = 59;
        label = "PharaohsGoldII";
        description = "Pharaohs Gold II+";
        priority = 2;
    }
}
