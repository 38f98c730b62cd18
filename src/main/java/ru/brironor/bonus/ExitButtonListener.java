/*
 * Relays each exit action to BonusScreen.exitBonus, which collects winnings or starts a spin.
 */
package ru.brironor.bonus;

class ExitButtonListener extends ActionListener {
   final BonusScreen owner;

   ExitButtonListener(BonusScreen owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object sender) {
      this.owner.exitBonus(sender);
   }
}
