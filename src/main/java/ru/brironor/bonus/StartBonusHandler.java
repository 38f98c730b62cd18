/*
 * Listener of the collect button; each action reaches startBonus through dispatchStartBonus,
 * readying the spin button to collect the winnings.
 */
package ru.brironor.bonus;

class StartBonusHandler extends ActionListener {
   final GnomeBonusGame owner;

   StartBonusHandler(GnomeBonusGame owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object source) {
      GnomeBonusGame.dispatchStartBonus(this.owner, source);
   }
}
