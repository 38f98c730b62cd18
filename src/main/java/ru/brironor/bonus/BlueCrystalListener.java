/*
 * Set as blueCrystal's stop listener; onStop calls onBlueCrystal, which counts the crystal and
 * starts the blue panel.
 */
package ru.brironor.bonus;

class BlueCrystalListener extends StopListener {
   final BarrelBonusGame game;

   BlueCrystalListener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onBlueCrystal(source);
   }
}
