/*
 * Holds one card position on the table and draws it: an ordinary card as a back sprite plus a
 * digit animation, or the joker sprite when the value is 15.
 */
package ru.brironor.bonus;

class CardSlot3 {

  public int x, y;
  public boolean selected;
  /**
   * slot picks which back sprite and digit animation set the card draws with; the screen fills it
   * from the game's reel colours.
   */
  public int cardValue, slot;
  public CardTable2 table;

  final DoubleGameScreen4 screen;

  public CardSlot3(DoubleGameScreen4 screen) {
    this.screen = screen;
  }

  public void refreshCard() {
    if (cardValue != 15) {
      table.cardBacks[slot].x = x;
      table.cardBacks[slot].y = y;
      table.cardBacks[slot].draw();

      table.digits[slot].offsetX = x;
      // The digit is drawn 48 pixels below the card's top-left corner.
      table.digits[slot].offsetY = y + 48;
      // Digit frames start at card value 2, so value 2 shows frame 0 and value 10 shows frame 8.
      table.digits[slot].startFrame = cardValue - 2;
      table.digits[slot].stopFrame = -1;
      table.digits[slot].restart();
      table.digits[slot].applyOffset();
    } else {
      table.jokerSprite.x = x;
      table.jokerSprite.y = y;
      table.jokerSprite.draw();
    }
  }
}
