/*
 * Stop callback that, whenever onStop is invoked, asks the owning LuckyHaunterGame to run
 * blinkBonus.
 */
package ru.brironor.bonus;

class AnimationListener extends StopListener {
   final LuckyHaunterGame game;

   AnimationListener(LuckyHaunterGame game, FrameAnimation animation) {
      super(animation);
      this.game = game;
   }

   @Override
   public void onStop(Object animation) {
      game.blinkBonus();
   }
}
