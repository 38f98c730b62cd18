/*
 * One wheel position: where the lit-symbol sprite goes and which frame it shows.
 */
package ru.brironor.bonus;

class Slot {
   final BonusScreen owner;
   public int x;
   public int y;
   public int symbol;

   public Slot(BonusScreen owner, int x, int y, int symbol) {
      this.owner = owner;
      this.x = x;
      this.y = y;
      this.symbol = symbol;
   }
}
