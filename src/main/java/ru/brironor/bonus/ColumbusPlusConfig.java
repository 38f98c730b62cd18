/*
 * Holds the registration record and layout constants for the Columbus+ entry, which ColumbusGame
 * and ColumbusBetPanel read. It matches ColumbusConfig except for rank 63, priority 2, the
 * description and the bonus buttons. Loading the class throws NullPointerException while
 * GameState.loaderState is null.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class ColumbusPlusConfig extends RecordEntry {
    {
        rank = 63;
        label     = "Columbus";
        description = "Columbus+";
        priority = 2;
    }
    public static int symbolSize   = 134;
    public static int originX      = 42;
    public static int originY      = 42;
    public static int columnSpacing   = 144;
    public static int reelCount = 5;
    public static int rowSpacing      = 9;
    public static int rowCount = 10;
    public static int lineCount      = 2;
    public static int paylineCount   = 24;
    /**
     * This field has no initializer, so it holds 0 until ColumbusGame.initScreen stores a sound id
     * in it.
     */
    public static int pendingFreeSpins;
    public static final HitArea[] freeGameButtons = {new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)), new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(5, 387, 379, 64))};
    /**
     * This set has five areas. Four have codes 50 to 53 and bits 4, 8, 16 and 32, with first
     * coordinates 173, 284, 394 and 503. The fifth is the code 13, bit 512 area that also appears
     * in freeGameButtons.
     */
    public static final HitArea[] bonusButtons = {new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(173, 164, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(284, 164, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(394, 164, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(503, 164, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(5, 387, 379, 64))};
}
