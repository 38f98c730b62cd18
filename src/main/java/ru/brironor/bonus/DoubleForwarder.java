package ru.brironor.bonus;

/**
 * Routes the button's action to owner.onDoubleStartTimer, passing the source unchanged.
 */
class DoubleForwarder extends ActionListener {
   final SlotGameScreen owner;

   DoubleForwarder(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onDoubleStartTimer(source);
   }
}
