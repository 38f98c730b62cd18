/*
 * Registry entry for Sizzling Hot+. The constructor sets its rank, label, description and
 * priority, while static fields keep layout numbers, hit-area arrays and the Credit.wav id that
 * SizzlingHotPlusGame loads. baseFrames is drawn when that game exits a state, and bonusFrames on
 * each pause change of SizzlingHotMenuPaused.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class SizzlingHotPlusInfo extends RecordEntry {
    public static final HitArea[] baseFrames = new HitArea[]{new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)), new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)), new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))};
    /**
     * Holds five areas, where SizzlingHotInfo.bonusFrames has three.
     */
    public static final HitArea[] bonusFrames = new HitArea[]{new HitArea(GameState.loaderState, 50, 4, new Rect(173, 164, 102, 164)), new HitArea(GameState.loaderState, 51, 8, new Rect(284, 164, 102, 164)), new HitArea(GameState.loaderState, 52, 16, new Rect(394, 164, 102, 164)), new HitArea(GameState.loaderState, 53, 32, new Rect(503, 164, 102, 164)), new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))};
    public static int reelStripHeight = 134;
    public static int symbolHeight = 42;
    public static int symbolWidth = 42;
    public static int reelStripWidth = 144;
    public static int reelCount = 5;
    public static int rowCount = 9;
    public static int spinSpeed = 10;
    public static int stopDelay = 2;
    public static int payLineCount = 24;
    /**
     * Stays 0 until SizzlingHotPlusGame.initScreen stores the loaded id.
     */
    public static int introSound;

    public SizzlingHotPlusInfo() {
        // 60 matches SizzlingHotPlusGame.getFreeIndex; the label is shared with SizzlingHotInfo,
        // but the description differs.
        this.rank = 60;
        this.label = "SizzlingHot";
        this.description = "Sizzling Hot+";
        this.priority = 2;
    }
}
