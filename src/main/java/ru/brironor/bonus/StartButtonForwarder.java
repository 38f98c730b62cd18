package ru.brironor.bonus;

/**
 * Routes the button's action to owner.onFreeBeginTimer, passing the source unchanged.
 */
class StartButtonForwarder extends ActionListener {
   final SlotGameScreen owner;

   StartButtonForwarder(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onFreeBeginTimer(source);
   }
}
