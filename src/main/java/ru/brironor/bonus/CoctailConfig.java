/*
 * Holds shared settings for the Coctail game: static sound ids filled by CoctailGame.initScreen,
 * and fixed tables of HitArea buttons built from GameState.loaderState. The constructor sets the
 * record's rank, label, description and priority.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class CoctailConfig extends RecordEntry {
    /**
     * These ids start at 0 and only hold real sounds after CoctailGame.initScreen has loaded them,
     * so reading them earlier gives 0.
     */
    public static int tone1Sound;
    public static int tone2Sound;
    public static int tone3Sound;
    public static int tone4Sound;
    public static int hold1Sound;
    public static int hold2Sound;
    public static int hold3Sound;
    public static int hold4Sound;
    public static int hold5Sound;
    public static int creditSound;
    public static int forwardSound;
    public static int openCardSound;
    public static int openUserSound;
    public static int betSound;
    public static int rotateSound;
    public static int stopSound;
    public static int moneySound;
    public static int bonusIntroSound;
    public static int bonusShowSound;
    public static int bonusStepSound;
    /**
     * Built when the class loads, so GameState.loaderState must be non-null by then or
     * requireNonNull throws; index value 13 also appears in cardButtons and in
     * ButtonClickListener.
     */
    public static final HitArea[] bonusButtons = new HitArea[]{
    new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(234, 0, 176, 58)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(24, 0, 176, 58)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(428, 408, 172, 58))
    };
    /**
     * Four entries with the same size whose first Rect value steps by 112 (166, 278, 390, 502),
     * plus a fifth entry reusing index 13.
     */
    public static final HitArea[] cardButtons = new HitArea[]{
    new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(166, 116, 96, 148)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(278, 116, 96, 148)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(390, 116, 96, 148)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(502, 116, 96, 148)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(428, 408, 172, 58))
    };
    /**
     * Empty table for states that offer no buttons, so callers get an empty array instead of null.
     */
    public static final HitArea[] noButtons = new HitArea[0];

    /**
     * Only sets the record fields; the static tables above do not depend on any instance.
     */
    public CoctailConfig() {
        this.rank = 1;
        this.label = "Coctail";
        this.description = "Fruit Coctail";
        this.priority = 0;
    }
}
