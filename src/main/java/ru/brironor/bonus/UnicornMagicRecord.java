/*
 * Static configuration for one slot game. It sets the game's rank, label, description and
 * priority, and exposes layout constants and two tables of touch regions used by the game's
 * screen.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.RecordEntry;
import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;

public class UnicornMagicRecord extends RecordEntry
{
    /**
     * UnicornMagicScreen.initScreen stores the loaded credit sound id here and also uses it as
     * lineSoundBase.
     */
    public static int creditSound;
    public static int bigWinLimit = 134;
    public static int frameRate = 24;
    public static int slotWidth = 42;
    public static int slotHeight = 42;
    public static int reelHeight = 144;
    public static int reelCount = 5;
    public static int symbolRows = 9;
    public static int symbolTypes = 10;
    public static int payTier = 2;
    /**
     * Regions drawn by UnicornMagicScreen.onStateExit; each HitArea gets the loader state, an id,
     * a bit value and a rectangle, and the bit values here are 1, 512, 64 and 128.
     */
    public static final HitArea[] bonusHitAreas = new HitArea[] {
        new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
        new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
        new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
        new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))
    };
    /**
     * Four same-sized regions whose first coordinate steps by about 110 (173, 284, 394, 503), plus
     * a fifth region with the same id 13 and bit 512 as in bonusHitAreas.
     */
    public static final HitArea[] featureHitAreas = new HitArea[] {
        new HitArea(GameState.loaderState, 50, 4, new Rect(173, 164, 102, 164)),
        new HitArea(GameState.loaderState, 51, 8, new Rect(284, 164, 102, 164)),
        new HitArea(GameState.loaderState, 52, 16, new Rect(394, 164, 102, 164)),
        new HitArea(GameState.loaderState, 53, 32, new Rect(503, 164, 102, 164)),
        new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))
    };

    public UnicornMagicRecord()
    {
        // 69 is also what UnicornMagicScreen.getFreeIndex returns.
        rank = 69;
        label = "UnicornMagic";
        description = "Unicorn Magic+";
        priority = 2;
    }
}
