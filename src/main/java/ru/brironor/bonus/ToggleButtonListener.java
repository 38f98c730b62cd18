/*
 * Relays each toggle action to BonusScreen.onToggle, which flips the free-spin counters' hiding
 * flag.
 */
package ru.brironor.bonus;

class ToggleButtonListener extends ActionListener {
   final BonusScreen owner;

   ToggleButtonListener(BonusScreen owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object sender) {
      this.owner.onToggle(sender);
   }
}
