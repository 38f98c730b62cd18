/*
 * Holds the registration record and layout constants for the Columbus entry. The instance
 * initializer sets the record fields (rank 62, priority 1). The static fields hold the reel
 * geometry and two hit-area arrays, which are built when the class loads. Every HitArea receives
 * GameState.loaderState through Objects.requireNonNull, so loading this class while loaderState is
 * null throws NullPointerException.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class ColumbusConfig extends RecordEntry {
    {
        rank = 62;
        label     = "Columbus";
        description = "Columbus";
        priority = 1;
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
    public static int pendingFreeSpins;
    /**
     * Each HitArea gets a code, a bit value and a Rect. The bit values in this set (1, 512, 64,
     * 128) are distinct powers of two.
     */
    public static final HitArea[] freeGameButtons = {new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)), new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(5, 387, 379, 64))};
    /**
     * The bonus set has three areas. Its last entry reuses code 13 and bit 512 from the free-game
     * set.
     */
    public static final HitArea[] bonusButtons = {new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(58, 216, 156, 118)), new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(429, 216, 156, 118)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(5, 387, 379, 64))};

}
