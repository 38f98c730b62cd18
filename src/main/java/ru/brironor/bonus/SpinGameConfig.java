/*
 * Fixed settings of one game entry: its loader identity, set in the constructor, and static layout
 * values shared by the screens that read them. The int constants are compile-time constants and
 * are copied into the code that uses them. screenButtons and creditSound live in the class's
 * static state, which is set up at class initialisation.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

/**
 * MagBonusScreen's record (GameLoader's SpinGame line). The credit sound id is 0 until
 * MagBonusScreen.initScreen loads it; the other values are read by MagBonusScreen, its bonus
 * BonusScreen4, its message panel PyramidBonusView and its double-up DoubleUpGame.
 */
public class SpinGameConfig extends RecordEntry {
    public static int creditSound;
    /**
     * The screen's buttons, put up when a round's screen is left: start (13) over the reels, bet
     * (37), lines (39) and double-up (38) along the bottom, auto (10) at the top right; their bits
     * are the line layer's key masks (LineSlotScreen.onStateChanged). Building them needs
     * GameState.loaderState already set.
     */
    public static final HitArea[] screenButtons = new HitArea[]{
            new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 0x200, new Rect(210, 110, 228, 224)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 0x1, new Rect(24, 408, 172, 58)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 0x40, new Rect(234, 408, 172, 58)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 0x80, new Rect(428, 408, 172, 58)),
            new HitArea(Objects.requireNonNull(GameState.loaderState), 10, 0x40000, new Rect(428, 0, 172, 58))
    };
    /** Small symbol images of the message panel: one per symbol of the game (MagBonusScreen.symbolCount). */
    public static final int SYMBOL_COUNT = 12;
    /** How far the double-up screen moves when paused or resumed: it stays where it was slid in. */
    public static final int MOVE_STEP = 0;
    /** The wishes of the pyramid bonus. */
    public static final int wishCount = 5;
    /** The extra game's row before its first one, where the bonus and the extra game start. */
    public static final int entryRow = -1;
    /**
     * Kept as a separate constant with the same -1 start, for the extra game's own row counter.
     */
    public static final int extraEntryRow = -1;

    public SpinGameConfig() {
        this.rank = 19;
        // Matches MagBonusScreen.getTag and getFreeIndex.
        this.label = "AztecGold";
        this.description = "Aztec Gold";
        this.priority = 1;
    }
}
