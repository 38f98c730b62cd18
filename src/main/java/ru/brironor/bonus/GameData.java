/*
 * Fills the five-by-five extra grid row by row, using StakePanel's bonusStep as the row.
 * startExtraRow clears the grid at step zero. chooseExtraCell fills a row and advances bonusStep,
 * which stops at the last row, 4.
 */
package ru.brironor.bonus;

import java.util.Random;

/**
 * MagBonusScreen's model: the line layer's table with the rows of its pyramid bonus's extra game.
 * Each row is played by one pick (CardGame.playExtraBonus, whose result is an index into the extra
 * pays); chooseExtraCell puts it in the picked cell of the current row.
 */
public class GameData extends StakePanel {
    /** Per row and cell: an index into extraPays, 15 for a cell that pays nothing, -1 not played yet. */
    public int[][] extraGrid = new int[5][5];
    private final Random random = new Random();

    public GameData(GameContext context) {
        super(context);
    }

    /** A row of the extra game begins; before the first pick of a bonus (enterBonus) the rows are cleared. */
    public void startExtraRow() {
        if (bonusStep == 0)
            for (int[] row : extraGrid) java.util.Arrays.fill(row, -1);
    }

    /**
     * The current row's picked cell takes the pick's result; the cells from the given one on that
     * were not picked show what else the row held: other extra pays, or nothing. A lost pick
     * (bonusResult -1) leaves the whole row paying nothing.
     */
    public void chooseExtraCell(int cell, int from) {
        // pays counts the leading positive extraPays entries. With {50, 20, 0} it is 2, so an
        // unpicked cell gets 15 one time in three and otherwise index 0 or 1. When pays is 0,
        // every unpicked cell gets 15.
        int pays = 0;
        while (pays < extraPays.length && extraPays[pays] > 0) pays++;
        for (int i = from; i < 5; i++)
            extraGrid[bonusStep][i] = bonusResult < 0 ? 15 : i == cell ? bonusResult : pays == 0 || random.nextInt(3) == 0 ? 15 : random.nextInt(pays);
        if (bonusStep < extraGrid.length - 1) bonusStep++;
    }
}
