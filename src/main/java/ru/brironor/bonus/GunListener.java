/*
 * Stop listener of the gun animation; onStop calls onGunFired, which enters msScull and starts the
 * collapses.
 */
package ru.brironor.bonus;

class GunListener extends StopListener {
   final BarrelBonusGame game;

   GunListener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onGunFired(source);
   }
}
