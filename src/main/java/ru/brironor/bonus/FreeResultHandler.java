/*
 * Binds a SlotGameScreen to one Button, so every action the button fires reaches the screen's
 * onFreeResultTimer with its source unchanged.
 */
package ru.brironor.bonus;

/**
 * Routes the button's action to owner.onFreeResultTimer, passing the source unchanged.
 */
class FreeResultHandler extends ActionListener {
   final SlotGameScreen owner;

   FreeResultHandler(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onFreeResultTimer(source);
   }
}
