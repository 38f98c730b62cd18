/*
 * Relays each tickTimer action to BonusScreen.onTick, which advances the wheel one slot.
 */
package ru.brironor.bonus;

class TickListener extends ActionListener {
   final BonusScreen owner;

   TickListener(BonusScreen owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object sender) {
      this.owner.onTick(sender);
   }
}
