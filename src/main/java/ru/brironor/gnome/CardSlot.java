/*
 * One card position: x and y place it, row and index choose the picture, and CardPanel.draw checks
 * selected before calling draw. The picture is borrowed from the owning panel, so panel must be
 * set before draw runs.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;

public class CardSlot {
    final DoubleGameScene scene;
    
    public int x;
    public int y;
    public boolean selected;
    public int index;
    public int row;
    public CardPanel panel;
    public CardSlot(DoubleGameScene scene) {
        this.scene = scene;
    }
    
    public void draw() {
        // Index 15 stands for the joker; other cards start at index 2
        if (this.index != 15) {
            // Index maps to column index - 2, so index 14 is column 12, the last of the 13.
            panel.cardImages[this.row][this.index - 2].x = this.x;
            panel.cardImages[this.row][this.index - 2].y = this.y;
            panel.cardImages[this.row][this.index - 2].draw();
        }
        else {
            panel.jokerImage.x = this.x;
            panel.jokerImage.y = this.y;
            panel.jokerImage.draw();
        }
    }
}
