/*
 * Static settings for the Indian Spirit game: a record entry, reel layout values, a shared
 * credit-sound id and two hit-area tables. The entry's rank 101 matches
 * IndianSpiritGame2.getFreeIndex, and its label matches getTag. Both tables are built when the
 * class initializes, so GameState.loaderState must already be non-null at that moment or
 * requireNonNull throws.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;
import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class IndianSpiritConfig2 extends RecordEntry {
    public IndianSpiritConfig2() {
        super();
        this.rank = 101;
        this.label = "IndianSpirit";
        this.description = "Indian Spirit+";
        this.priority = 4;
    }

    public static int reelAreaWidth = 134;
    public static int reelOriginX = 42;
    public static int reelOriginY = 42;
    public static int reelColumnStep = 144;
    public static int reelColumns = 5;
    public static int reelRowStep = 9;
    public static int reelRows = 10;
    public static int lineSpacing = 2;
    public static int symbolSize = 24;
    /**
     * Sound id set by IndianSpiritGame2.initScreen from Credit.wav and reused there as
     * lineSoundBase; it stays 0 until that runs.
     */
    public static int creditSound;

    /**
     * Hit areas redrawn by IndianSpiritGame2.onStateExit. Each entry takes the loader state, an
     * id, a value that is a power of two in every entry, and a Rect. Id 13 with value 512 appears
     * here and again in mainButtons, paired with a different Rect.
     */
    public final static HitArea[] bonusButtons = {
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    37,
                    1,
                    new Rect(467, 381, 173, 43)
            ),
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    13,
                    512,
                    new Rect(210, 110, 228, 224)
            ),
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    39,
                    64,
                    new Rect(467, 437, 173, 43)
            ),
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    38,
                    128,
                    new Rect(121, 406, 419, 74)
            )
    };

    /**
     * The first four entries, ids 50 to 53, share 174, 102 and 164 as their last three Rect
     * values, and their first values step 163, 274, 386, 497. The fifth reuses id 13 and value 512
     * with the Rect that bonusButtons gives id 38.
     */
    public final static HitArea[] mainButtons = {
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    50,
                    4,
                    new Rect(163, 174, 102, 164)
            ),
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    51,
                    8,
                    new Rect(274, 174, 102, 164)
            ),
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    52,
                    16,
                    new Rect(386, 174, 102, 164)
            ),
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    53,
                    32,
                    new Rect(497, 174, 102, 164)
            ),
            new HitArea(
                    Objects.requireNonNull(GameState.loaderState),
                    13,
                    512,
                    new Rect(121, 406, 419, 74)
            )
    };
}
