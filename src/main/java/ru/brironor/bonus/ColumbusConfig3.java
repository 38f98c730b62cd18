/*
 * Registers the game entry with rank 83, its label and display name, and priority 4, and holds
 * static layout numbers plus two static arrays of HitArea entries built from
 * GameState.loaderState. ColumbusScreen2 reads tileCount to size its tile and animation arrays,
 * writes creditSound while loading sounds, and draws bonusHotspots whenever a state exits.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class ColumbusConfig3 extends RecordEntry {
    public static int reelWidth = 134;
    public static int boardLeft = 42;
    public static int boardTop = 42;
    public static int columnSpacing = 144;
    public static int columnCount = 5;
    public static int tileCount = 12;
    public static int symbolCount = 9;
    public static int paylineCount = 10;
    public static int startReelIndex = 2;
    public static int rowSpacing = 24;
    public static int creditSound;
    /**
     * Built during class initialization, so GameState.loaderState must be set before this class is
     * first used, or requireNonNull throws and class loading fails; the second number in each
     * entry is a distinct power of two.
     */
    public static final HitArea[] bonusHotspots = new HitArea[]{new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)), new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)), new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))};
    public static final HitArea[] multiplierHotspots = new HitArea[]{new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(163, 174, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(274, 174, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(386, 174, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(497, 174, 102, 164)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))};

    public ColumbusConfig3() {
        this.rank = 83;
        this.label = "ColumbusDX";
        this.description = "Columbus Deluxe";
        this.priority = 4;
    }
}
