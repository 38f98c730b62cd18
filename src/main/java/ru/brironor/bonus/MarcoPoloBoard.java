/*
 * Slot model that rewrites restored reel symbols for free games and sets the isSpecial flag when a
 * bonus level finishes or free games start.
 */
package ru.brironor.bonus;

public class MarcoPoloBoard extends GameModel3 {
    public MarcoPoloBoard(GameContext context)
    {
        super(context);
        isSpinning = false;
    }
    
    @Override
    protected void restoreState(GameState snapshot)
    {
        // The substitution runs after the base restore, so it rewrites the grid that was just
        // loaded; outside free games the loaded cells are left as they are.
        super.restoreState(snapshot);
        // During free games symbol 0 on reels 1, 3 and 5 is shown as symbol 10
        for (int i = 0; i < 3; i++) {
            if (isFreeGame) {
                if (reelGrid.hands[i].cards[0] == 0) {
                    reelGrid.hands[i].cards[0] = 10;
                }
                if (reelGrid.hands[i].cards[2] == 0) {
                    reelGrid.hands[i].cards[2] = 10;
                }
                if (reelGrid.hands[i].cards[4] == 0) {
                    reelGrid.hands[i].cards[4] = 10;
                }
            }
        }
    }
    
    @Override
    public void finishBonusLevel()
    {
        super.finishBonusLevel();
        // isSpecial copies levelConfig.enabled when a bonus level finishes, and enterFreeGames
        // clears it again.
        if (levelConfig.enabled) {
            isSpecial = true;
        } else {
            isSpecial = false;
        }
    }
    
    @Override
    public void enterFreeGames()
    {
        super.enterFreeGames();
        isSpecial = false;
    }
}
