/*
 * Passes the action source given to onAction unchanged to the owning screen's onLinesButton
 * handler.
 */
package ru.brironor.bonus;

class LinesButtonForwarder extends ActionListener {
   final SlotGameScreen owner;

   LinesButtonForwarder(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onLinesButton(source);
   }
}
