/*
 * Draws one card sprite, chosen by row and column from the owning CardTable3, at posX/posY.
 */
package ru.brironor.bonus;

class CardSlot4
{
    public int posX;
    public int posY;
    /**
     * When set, CardTable3.updateSlots redraws this slot.
     */
    public boolean pending;
    public int column;
    public int row;
    public CardTable3 table;
    final DoubleGame4 owner;

    public CardSlot4(final DoubleGame4 owner)
    {
        this.owner = owner;
    }

    public void applyPosition()
    {
        // column 15 stands for the joker, other columns start at 2
        if (column != 15) {
            // For example, column 2 maps to index 0 and column 14 to index 12.
            table.cardImages[row][column - 2].x = posX;
            table.cardImages[row][column - 2].y = posY;
            table.cardImages[row][column - 2].draw();
        } else {
            table.jokerImage.x = posX;
            table.jokerImage.y = posY;
            table.jokerImage.draw();
        }
    }
}
