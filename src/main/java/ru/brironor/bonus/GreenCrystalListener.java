/*
 * Set as greenCrystal's stop listener; onStop calls onGreenCrystal, which counts the crystal and
 * starts the green panel.
 */
package ru.brironor.bonus;

class GreenCrystalListener extends StopListener {
   final BarrelBonusGame game;

   GreenCrystalListener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onGreenCrystal(source);
   }
}
