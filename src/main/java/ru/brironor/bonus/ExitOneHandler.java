/*
 * Listener of the first exit button, enabled after an extra win; each action runs onExitOne.
 */
package ru.brironor.bonus;

class ExitOneHandler extends ActionListener {
   final GnomeBonusGame owner;

   ExitOneHandler(GnomeBonusGame owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onExitOne(source);
   }
}
