/*
 * Stop listener of cubeAnim; onStop calls onCubeAnimDone, which restarts that animation except in
 * msScull.
 */
package ru.brironor.bonus;

class CubeAnimListener extends StopListener {
   final BarrelBonusGame game;

   CubeAnimListener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onCubeAnimDone(source);
   }
}
