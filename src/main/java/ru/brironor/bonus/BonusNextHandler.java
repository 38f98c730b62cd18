/*
 * Timer callback that ties a Button's firings to SlotGameScreen; it holds nothing beyond the owner
 * reference.
 */
package ru.brironor.bonus;

/**
 * Routes the button's action to owner.onBonusNextTimer, passing the source unchanged.
 */
class BonusNextHandler extends ActionListener {
   final SlotGameScreen owner;

   BonusNextHandler(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onBonusNextTimer(source);
   }
}
