/*
 * A card double game whose round result comes from the packet header: spin maps the header version
 * to a GameOutcome, applyOutcome updates winStreak and totalWin, and spin then clears
 * doubleAvailable, saves the session and notifies onSpin. prepareDouble copies winLevel into
 * multiplierIndex, which picks the factor used on an equal outcome.
 */
package ru.brironor.bonus;

public class DoubleGame2 extends ru.brironor.main.CardGame {
    public static int[] multipliers = {3, 2, 4, 0, 1, 2};

    public int multiplierIndex;

    public DoubleGame2(GameContext context) {
        super(context);
    }

    @Override
    protected void applyOutcome() {
        if (spinOutcome == ru.brironor.main.GameOutcome.dgWin) {
            winStreak = winStreak + 1;
            totalWin = totalWin * 2;
        }
        if (spinOutcome == ru.brironor.main.GameOutcome.dgEqual) {
            winStreak = winStreak + 1;
            // For example, prepareDouble with winLevel 2 gives multiplierIndex 2, so totalWin 50
            // becomes 50 * 4 = 200.
            totalWin = totalWin * multipliers[multiplierIndex];
        }
        if (spinOutcome == ru.brironor.main.GameOutcome.dgLoss) {
            totalWin = 0;
        }
    }

    @Override
    public void spin(PacketHeader packetHeader) {
        // The header version is used as a GameOutcome ordinal; out of range (the table's "no
        // pending outcome") changes nothing, as in CardGame.spin.
        if (packetHeader.version < 0 || packetHeader.version >= ru.brironor.main.GameOutcome.values().length) {
            return;
        }
        spinOutcome = ru.brironor.main.GameOutcome.values()[packetHeader.version];
        spinIndex = spinIndex + 1;

        applyOutcome();
        doubleAvailable = false;
        saveSession();
        if (onSpin != null) {
            onSpin.onAction(this);
        }
    }

    @Override
    public void prepareDouble() {
        super.prepareDouble();
        multiplierIndex = winLevel;
    }
}
