/*
 * Timer callback tying a Button's firings to SlotGameScreen; its pacing comes from the Button's
 * interval, not from this class.
 */
package ru.brironor.bonus;

/**
 * Routes the button's action to owner.onFreeIntroTimer, passing the source unchanged.
 */
class FreeIntroHandler extends ActionListener {
   final SlotGameScreen owner;

   FreeIntroHandler(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onFreeIntroTimer(source);
   }
}
