package ru.brironor.bonus;

import java.util.Objects;

public class FreeGameBonusScreen extends GameModel3 {
    private SeatInfo seatInfo;

    public FreeGameBonusScreen(GameContext gameContext) {
        super(gameContext);
    }

    /**
     * Needs restoreState to have set seatInfo first, and the win arrays must hold at least
     * seatInfo.version entries.
     */
    public void applyLayout() {
        winCount = seatInfo.version;
        for (int i = 0; i < seatInfo.version; i++) {
            winSymbols[i] = seatInfo.entries[i].symbol;
            winLines[i] = seatInfo.entries[i].line;
            winAmounts[i] = seatInfo.entries[i].amount;
        }
        winHeader = seatInfo.header;
        totalWin = totalWin.intValue() + seatInfo.count;
    }

    @Override
    protected void restoreState(GameSnapshot snapshot) {
        super.restoreState(snapshot);
        seatInfo = new SeatInfo(Objects.requireNonNull(ru.brironor.main.GameState.connection));
        seatInfo.parse(freeGameData.values, 1);
        // Subtracts the same seatInfo.count that applyLayout later adds to totalWin.
        if (freeGame && bonusFlags.isSet(ru.brironor.main.BonusFlag.SpecSymbBonus))
            totalWin = totalWin.intValue() - seatInfo.count;
    }

    @Override
    public void enterFreeGames() {
        // Assigned before the base call, so specialSymbol is already set while it runs.
        specialSymbol = freeGameData.values[0];
        super.enterFreeGames();
    }
}
