/*
 * Listener of the pour button; each action hands its source to GnomeBonusGame.decreaseMoney, which
 * pours one payout step.
 */
package ru.brironor.bonus;

class DecreaseMoneyHandler extends ActionListener {
   final GnomeBonusGame owner;

   DecreaseMoneyHandler(GnomeBonusGame owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object source) {
      this.owner.decreaseMoney(source);
   }
}
