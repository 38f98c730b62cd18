/*
 * Set as whiteCrystal's stop listener; onStop calls onWhiteCrystal, which counts the crystal and
 * starts the white panel.
 */
package ru.brironor.bonus;

class WhiteCrystalListener extends StopListener {
   final BarrelBonusGame game;

   WhiteCrystalListener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onWhiteCrystal(source);
   }
}
