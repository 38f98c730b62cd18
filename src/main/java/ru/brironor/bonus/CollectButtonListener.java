/*
 * Relays each collect action to BonusScreen.onCollect, which reveals the next matching reel.
 */
package ru.brironor.bonus;

class CollectButtonListener extends ActionListener {
   final BonusScreen owner;

   CollectButtonListener(BonusScreen owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object sender) {
      this.owner.onCollect(sender);
   }
}
