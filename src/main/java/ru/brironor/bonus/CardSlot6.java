/*
 * A card position that draws one shared image from its CardsView at its own x and y, picked by row
 * and column.
 */
package ru.brironor.bonus;

/**
 * One card position, placed and drawn by CardsView when visible.
 */
class CardSlot6 {
	final DoubleGame3 game;

	// Column 15 stands for the joker; other columns index the card images from 2.
	public void draw() {
		if (this.column != 15) {
			// Columns 2 to 14 map to images 0 to 12. Only rows 0 to 3 have images loaded.
			this.cards.cardImages[this.row][this.column - 2].x = this.x;
			this.cards.cardImages[this.row][this.column - 2].y = this.y;
			this.cards.cardImages[this.row][this.column - 2].draw();
		} else {
			this.cards.jokerImage.x = this.x;
			this.cards.jokerImage.y = this.y;
			this.cards.jokerImage.draw();
		}

	}

	public int x;
	public int y;
	public boolean visible;
	public int column;
	public int row;
	public CardsView cards;

	public CardSlot6(DoubleGame3 game) {
		this.game = game;
	}
}
