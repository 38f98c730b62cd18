/*
 * Relays each spin action to BonusScreen.onSpin, which pours a win, spins or exits.
 */
package ru.brironor.bonus;

class SpinButtonListener extends ActionListener {
   final BonusScreen owner;

   SpinButtonListener(BonusScreen owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object sender) {
      this.owner.onSpin(sender);
   }
}
