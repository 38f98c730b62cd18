/*
 * Forwards each action of the arrow button to BarrelBonusGame.togglePause, which flips the game's
 * paused flag.
 */
package ru.brironor.bonus;

class ArrowListener extends ActionListener {
   final BarrelBonusGame game;

   ArrowListener(BarrelBonusGame game, Button button) {
      super(button);
      this.game = game;
   }

   @Override
   public void onAction(Object source) {
      this.game.togglePause(source);
   }
}
