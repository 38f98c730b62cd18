/*
 * Stop listener of barrelDestruction; onStop calls onDestructionDone, which starts the crystal and
 * sets the barrel to state 2.
 */
package ru.brironor.bonus;

class DestructionListener extends StopListener {
   final BarrelBonusGame game;

   DestructionListener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onDestructionDone(source);
   }
}
