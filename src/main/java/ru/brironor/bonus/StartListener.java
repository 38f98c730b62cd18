/*
 * Relays each start action to BonusScreen.startBonus, which arms exit for collecting winnings.
 */
package ru.brironor.bonus;

class StartListener extends ActionListener {
   final BonusScreen owner;

   StartListener(BonusScreen owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object sender) {
      this.owner.startBonus(sender);
   }
}
