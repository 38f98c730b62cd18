/*
 * Describes one catalogue entry through the inherited rank, label, description and priority
 * fields, and publishes static HitArea tables. Each HitArea is built from GameState.loaderState,
 * two integers and an android Rect. The tables are static final arrays, so they are created once
 * when the class loads and are shared by every instance.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class RezidentRecord extends RecordEntry {
    public static int slot1;  public static int slot2;  public static int slot3;  public static int slot4;  public static int slot5;  public static int slot6;
    public static int slot7;  public static int slot8;  public static int slot9;  public static int slot10;  public static int slot11;  public static int slot12;  public static int slot13;
    public static int slot14;  public static int slot15;  public static int slot16;  public static int slot17;  public static int slot18;  public static int slot19;  public static int slot20;
    public static int slot21;  public static int slot22;  public static int slot23;  public static int slot24;  public static int slot25;  public static int slot26;
    public static final HitArea[] topHitAreas = {
            new HitArea(GameState.loaderState, 37, 1, new Rect(229, 0, 186, 58)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
            new HitArea(GameState.loaderState, 39, 64, new Rect(18, 0, 186, 58)),
            new HitArea(GameState.loaderState, 38, 128, new Rect(448, 415, 164, 49))
    };
    /**
     * pickHitAreas, reelHitAreas and cardHitAreas reuse the same integer pairs (50/4, 51/8, 52/16,
     * 53/32) with different rectangles, and cardHitAreas keeps only the 50/4 and 52/16 pairs.
     */
    public static final HitArea[] pickHitAreas = {new HitArea(GameState.loaderState, 50, 4, new Rect(112, 168, 98, 122)), new HitArea(GameState.loaderState, 51, 8, new Rect(224, 168, 98, 122)), new HitArea(GameState.loaderState, 52, 16, new Rect(338, 168, 98, 122)), new HitArea(GameState.loaderState, 53, 32, new Rect(452, 168, 98, 122))};
    /**
     * The fifth reel entry reuses the 13/512 pair of topHitAreas, but with the rectangle of that
     * table's last entry.
     */
    public static final HitArea[] reelHitAreas = {new HitArea(GameState.loaderState, 50, 4, new Rect(168, 121, 90, 142)), new HitArea(GameState.loaderState, 51, 8, new Rect(280, 121, 90, 142)), new HitArea(GameState.loaderState, 52, 16, new Rect(392, 121, 90, 142)), new HitArea(GameState.loaderState, 53, 32, new Rect(504, 121, 90, 142)), new HitArea(GameState.loaderState, 13, 512, new Rect(448, 415, 164, 49))};
    public static final HitArea[] cardHitAreas = {new HitArea(GameState.loaderState, 50, 4, new Rect(147, 141, 126, 240)), new HitArea(GameState.loaderState, 52, 16, new Rect(465, 141, 126, 240))};

    public RezidentRecord() {
        rank = 0;
        label = "Rezident";
        description = "Russian Spy";
        priority = 0;
    }
}
