/*
 * Adds a seat record to the game model: restoreState parses it from the random source bytes, and
 * applyLayout copies its entries into the symbol, payload and level arrays and adds its count to
 * the total win.
 */
package ru.brironor.bonus;

import java.util.Objects;

public class FreeGameBonusScreen extends GameModel3 {
    private SeatInfo seatInfo;

    public FreeGameBonusScreen(GameContext gameContext) {
        super(gameContext);
    }

    public void applyLayout() {
        spinTotal = seatInfo.version;
        for (int i = 0; i < seatInfo.version; i++) {
            symbolIds[i] = seatInfo.entries[i].id;
            payloadBuffer[i] = seatInfo.entries[i].kind;
            levels[i] = seatInfo.entries[i].value;
        }
        reelGridNext = seatInfo.header;
        totalWin = totalWin.intValue() + seatInfo.count;
    }

    @Override
    protected void restoreState(GameState snapshot) {
        super.restoreState(snapshot);
        seatInfo = new SeatInfo(Objects.requireNonNull(ru.brironor.main.GameState.network));
        seatInfo.parse(randomSource.bytes, 1);
        // In a special-symbol free game the count is subtracted here, so a later applyLayout
        // brings the total back, e.g. 500 - 20 + 20 = 500.
        if (isFreeGame && paylines.containsFlag(ru.brironor.main.BonusFlag.SpecSymbBonus))
            totalWin = totalWin.intValue() - seatInfo.count;
    }

    @Override
    public void enterFreeGames() {
        scatterSymbol = randomSource.bytes[0];
        super.enterFreeGames();
    }
}
