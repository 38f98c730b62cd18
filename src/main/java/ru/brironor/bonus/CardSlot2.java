/*
 * One card position in the double game, holding where to draw and which card picture to use.
 * DoubleGameScreen2 fills column and row from the table's values, and moveToSlot draws that
 * picture at x, y.
 */
package ru.brironor.bonus;

class CardSlot2 {
  public int x;
  public int y;
  public boolean revealed;
  public int column;
  public int row;
  public CardGroup group;
  final DoubleGameScreen2 screen;

  public CardSlot2(DoubleGameScreen2 game) {
    screen = game;
  }

  /**
   * Draws the card at this slot's position; revealed is not consulted here.
   */
  public void moveToSlot() {
    // value 15 has its own sprite outside the card table
    if (column != 15) {
      // Columns start at 2, so column 2 maps to index 0 and column 14 to index 12; row picks the
      // sprite row.
      group.cardSprites[row][column - 2].x = x;
      group.cardSprites[row][column - 2].y = y;
      group.cardSprites[row][column - 2].draw();
    } else {
      group.jokerSprite.x = x;
      group.jokerSprite.y = y;
      group.jokerSprite.draw();
    }
  }
}
