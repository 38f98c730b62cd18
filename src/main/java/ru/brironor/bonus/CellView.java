/*
 * Holds one sprite, its visibility flag and an index for its owning board.
 */
package ru.brironor.bonus;

public class CellView {  
    public CellView(BaseBoard owner) {
        board = owner;
    }

    final BaseBoard board;

    public Sprite sprite;
    public boolean visible;
    public int index;
}
