/*
 * Passes the action source given to onAction unchanged to the owning screen's onBetButton handler.
 */
package ru.brironor.bonus;

class BetButtonForwarder extends ActionListener {
   final SlotGameScreen owner;

   BetButtonForwarder(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onBetButton(source);
   }
}
