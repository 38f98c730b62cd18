package ru.brironor.bonus;

import ru.brironor.main.RecordEntry;
import ru.brironor.main.RoundState;

/**
 * MagBonusScreen's record (GameLoader's SpinGame line). The credit sound id is 0 until
 * MagBonusScreen.initScreen loads it; the other values are read by MagBonusScreen, its bonus
 * BonusScreen4, its message panel PyramidBonusView and its double-up DoubleUpGame.
 */
public class SpinGameConfig extends RecordEntry {
    public static int creditSound;
    /** The state MagBonusScreen sets when a round's screen is left (the idle the base goes back to). */
    public static final RoundState exitState = RoundState.rsIdle;
    /** Small symbol images of the message panel: one per symbol of the game (MagBonusScreen.symbolCount). */
    public static final int SYMBOL_COUNT = 12;
    /** How far the double-up screen moves when paused or resumed: it stays where it was slid in. */
    public static final int MOVE_STEP = 0;
    /** The wishes of the pyramid bonus. */
    public static final int wishCount = 5;
    /** The extra game's row before its first one, where the bonus and the extra game start. */
    public static final int entryRow = -1;
    public static final int extraEntryRow = -1;

    public SpinGameConfig() {
        this.rank = 19;
        // Matches MagBonusScreen.getTag and getFreeIndex.
        this.label = "AztecGold";
        this.description = "Aztec Gold";
        this.priority = 1;
    }
}
