/*
 * Close callback of the controller; advance calls GnomeBonusGame.markRopeDone to mark the selected
 * rope as pulled.
 */
package ru.brironor.bonus;

class PullHandler extends GameStep {
   final GnomeBonusGame owner;

   PullHandler(GnomeBonusGame owner, MonkeyBonusScreen screen) {
      super(screen);
      this.owner = owner;
   }

   @Override
   public void advance() {
      this.owner.markRopeDone();
   }
}
