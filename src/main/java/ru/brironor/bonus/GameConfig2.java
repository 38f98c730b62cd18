/*
 * Holds static layout and sound settings for one game, plus a record entry whose constructor sets
 * its rank, label, description and priority. Two static hit-area tables list the touch regions for
 * the main and secondary button sets, and the screens pass these tables to drawNow. Both arrays
 * are built during class initialisation with requireNonNull on GameState.loaderState. That field
 * must therefore be set before the class is first used, or initialisation throws.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.RecordEntry;

public class GameConfig2 extends RecordEntry {

    public GameConfig2() {
        rank = 98;
        label = "TheMingDynasty";
        description = "The Ming Dynasty";
        priority = 3;
    }

    /**
     * ReelGameScreen.initScreen assigns this when it loads the credit clip, then reuses it as its
     * line sound base.
     */
    static public int creditSound;
    public static int reelOffsetX = 134;
    public static int reelOffsetY = 42;
    public static int symbolBaseX = 42;
    public static int symbolBaseY = 144;
    public static int reelCount = 5;
    public static int rowCount = 9;
    public static int symbolCount = 10;
    public static int paylineCount = 2;
    public static int betStep = 24;
    /**
     * Each HitArea takes the loader state, two integers and a Rect; ReelGameScreen.onStateExit
     * draws this set.
     */
    public final static ru.brironor.main.HitArea mainButtons[] = {
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))
    };
    /**
     * CardBonusScreen.onPause draws this set after its superclass has handled the pause.
     */
    public final static ru.brironor.main.HitArea secondaryButtons[] = {
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 49, 2, new Rect(55, 216, 181, 152)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 32, new Rect(409, 216, 181, 152)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))
    };
}
