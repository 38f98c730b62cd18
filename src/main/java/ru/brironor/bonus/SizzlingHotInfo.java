/*
 * Registry entry for Sizzling Hot. The constructor sets its rank, label, description and priority,
 * while static fields hold shared layout numbers, two arrays of hit areas and a sound id.
 * SizzlingHotGame draws baseFrames on state exit and stores the Credit.wav id in introSound.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class SizzlingHotInfo extends RecordEntry {
    /**
     * Drawn by SizzlingHotGame.onStateExit; the values equal SizzlingHotPlusInfo.baseFrames.
     */
    public static final HitArea[] baseFrames = new HitArea[]{new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)), new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)), new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))};
    public static final HitArea[] bonusFrames = new HitArea[]{new HitArea(GameState.loaderState, 49, 2, new Rect(58, 216, 156, 118)), new HitArea(GameState.loaderState, 53, 32, new Rect(429, 216, 156, 118)), new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))};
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
     * Stays 0 until SizzlingHotGame.initScreen stores the loaded id.
     */
    public static int introSound;

    public SizzlingHotInfo() {
        // 28 matches SizzlingHotGame.getFreeIndex, and the label matches its getTag.
        this.rank = 28;
        this.label = "SizzlingHot";
        this.description = "Sizzling Hot";
        this.priority = 1;
    }
}
