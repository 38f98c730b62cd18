/*
 * Set as redCrystal's stop listener; onStop calls onRedCrystal, which counts the crystal and
 * starts the red panel.
 */
package ru.brironor.bonus;

class RedCrystalListener extends StopListener {
   final BarrelBonusGame game;

   RedCrystalListener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onRedCrystal(source);
   }
}
