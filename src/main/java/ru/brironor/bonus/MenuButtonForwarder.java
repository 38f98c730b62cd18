/*
 * Passes the action source given to onAction unchanged to the owning screen's onMenuButton
 * handler.
 */
package ru.brironor.bonus;

class MenuButtonForwarder extends ActionListener {
   final SlotGameScreen owner;

   MenuButtonForwarder(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onMenuButton(source);
   }
}
