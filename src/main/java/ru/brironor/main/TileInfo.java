/*
 * Plain record of a tile's index, weight, bonus type, count and alignment set, all unset at first.
 */
package ru.brironor.main;

public class TileInfo {

    final GameFactory context;
    public int index;
    public int weight;
    public BonusType bonusType;
    public int count;
    public AlignmentSet alignmentSet;

    public TileInfo(GameFactory context) {
        this.context = context;
    }
}
