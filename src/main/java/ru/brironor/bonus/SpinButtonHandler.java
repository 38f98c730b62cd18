/*
 * Listener of the spin button; each action reaches onSpin through dispatchSpin, which starts a
 * round, opens the extra stage or collects.
 */
package ru.brironor.bonus;

class SpinButtonHandler extends ActionListener {
   final GnomeBonusGame owner;

   SpinButtonHandler(GnomeBonusGame owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object source) {
      GnomeBonusGame.dispatchSpin(this.owner, source);
   }
}
