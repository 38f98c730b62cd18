/*
 * Holds one card position on a card table, and moves and draws the matching card sprite there, or
 * the joker sprite when column is 15.
 */
package ru.brironor.bonus;

class BetSlot {
	final DoubleGameScreen3 owner;
	public int posX;
	public int posY;
	public boolean dirty;
	public int column;
	public int row;
	public CardTable table;

	public BetSlot(DoubleGameScreen3 owner) {
		this.owner = owner;
	}

	public void applyPosition() {
		if (column != 15) {
			// Subtracting 2 maps column 2 to array index 0, so column 14 reaches index 12, the
			// last of the 13 entries in a row.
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
