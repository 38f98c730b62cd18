/*
 * Relays each pourTimer action to BonusScreen.onCount, which moves part of the win.
 */
package ru.brironor.bonus;

class CountListener extends ActionListener {
   final BonusScreen owner;

   CountListener(BonusScreen owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object sender) {
      this.owner.onCount(sender);
   }
}
