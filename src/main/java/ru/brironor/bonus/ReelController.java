/*
 * Game model that adjusts free-game state: restoring a free game turns symbol 0 into 10 on the
 * grid, and isSpecial follows the level config.
 */
package ru.brironor.bonus;

public class ReelController extends GameModel3
{

    public ReelController(GameContext context) {
        super(context);
        isSpinning = false;
    }

    /**
     * Only columns 0, 2 and 4 of the three rows are swapped, matching the strip swap in
     * prepareTurns; columns 1 and 3 keep symbol 0.
     */
    @Override
    protected void restoreState(GameState state) {
        super.restoreState(state);
        for (int i = 0; i < 3; i++)
            if (isFreeGame) {
                if (reelGrid.hands[i].cards[0] == 0)
                    reelGrid.hands[i].cards[0] = 10;
                if (reelGrid.hands[i].cards[2] == 0)
                    reelGrid.hands[i].cards[2] = 10;
                if (reelGrid.hands[i].cards[4] == 0)
                    reelGrid.hands[i].cards[4] = 10;
            }

    }

    /**
     * Once the base has finished the level, isSpecial copies levelConfig.enabled; entering free
     * games clears it.
     */
    @Override
    public void finishBonusLevel() {
        super.finishBonusLevel();
        if (levelConfig.enabled)
            isSpecial = true;
        else
            isSpecial = false;
    }

    @Override
    public void enterFreeGames() {
        super.enterFreeGames();
        isSpecial = false;
    }
}
