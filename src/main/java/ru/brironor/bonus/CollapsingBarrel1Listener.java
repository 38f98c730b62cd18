/*
 * Stop listener of the first collapse animation; onStop calls onBarrelCollapse, which steps
 * currentBarrel or ends the move.
 */
package ru.brironor.bonus;

class CollapsingBarrel1Listener extends StopListener {
   final BarrelBonusGame game;

   CollapsingBarrel1Listener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onBarrelCollapse(source);
   }
}
