/*
 * Static layout and reel constants plus hit-area tables for the Marco Polo game, with a record
 * entry that names it. MarcoPoloGame writes creditSound during setup, and its onStateExit draws
 * bonusButtons.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class MarcoPoloConfig  extends RecordEntry{
    public static int symbolCount = 134;
    public static int tileWidth = 42;
    public static int tileHeight = 42;
    public static int reelHeight = 144;
    public static int reelCount = 5;
    public static int rowCount = 9;
    public static int paylineCount = 10;
    public static int scatterCount = 2;
    public static int symbolsPerReel = 24;
    /**
     * Sound id assigned by MarcoPoloGame.initScreen; as a static int it is 0 until then.
     */
    public static int creditSound;
    /**
     * The first four areas carry the flag values 4, 8, 16 and 32, each a distinct single bit; the
     * last shares id 13 and flag 512 with an entry in bonusButtons.
     */
    public static final HitArea[] multiplierButtons = { new HitArea(GameState.loaderState, 50, 4, new Rect(173, 164, 102, 164)), new HitArea(GameState.loaderState, 51, 8, new Rect(284, 164, 102, 164)), new HitArea(GameState.loaderState, 52, 16, new Rect(394, 164, 102, 164)), new HitArea(GameState.loaderState, 53, 32, new Rect(503, 164, 102, 164)), new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64)) };
    public static final HitArea[] bonusButtons = { new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)), new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)), new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)), new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64)) };
    public MarcoPoloConfig()
    {
        // rank 65 is the same number that MarcoPoloGame.getFreeIndex returns.
        rank = 65;
        label = "MarcoPolo";
        description = "Marco Polo+";
        priority = 2;
    }
}
