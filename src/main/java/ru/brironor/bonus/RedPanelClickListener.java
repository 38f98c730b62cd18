/*
 * Stop listener of redPanel; onStop calls onRedPanelClick, which hides it and shows the blue panel
 * or reports failure.
 */
package ru.brironor.bonus;

class RedPanelClickListener extends StopListener {
   final BarrelBonusGame game;

   RedPanelClickListener(BarrelBonusGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object source) {
      this.game.onRedPanelClick(source);
   }
}
