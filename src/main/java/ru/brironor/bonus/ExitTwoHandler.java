/*
 * Listener of the second exit button, enabled after an extra loss; each action runs onExitTwo.
 */
package ru.brironor.bonus;

class ExitTwoHandler extends ActionListener {
   final GnomeBonusGame owner;

   ExitTwoHandler(GnomeBonusGame owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onExitTwo(source);
   }
}
