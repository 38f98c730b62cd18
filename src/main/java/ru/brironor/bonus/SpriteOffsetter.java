/*
 * Holds a target position and a slot in a ThimbleGroup. applyOffset copies posX and posY onto that
 * thimble's sprite offset and applies it, so table must be set and slotIndex must be within
 * thimbleList before the call.
 */
package ru.brironor.bonus;

class SpriteOffsetter {
    public int posX;
    public int posY;
    public boolean changed;
    public int slotRow;
    public ThimbleGroup table;
    public int slotIndex;
    FrameAnimation sprite;
    final DoubleScreen2 owner;

    public SpriteOffsetter(DoubleScreen2 screen2) {
        this.owner = screen2;
    }

    public void applyOffset() {
        this.table.thimbleList[this.slotIndex].sprite.offsetX = this.posX;
        this.table.thimbleList[this.slotIndex].sprite.offsetY = this.posY;
        this.table.thimbleList[this.slotIndex].sprite.applyOffset();
    }
}
