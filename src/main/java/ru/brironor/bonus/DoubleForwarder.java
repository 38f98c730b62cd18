package ru.brironor.bonus;

/**
 * Routes the button's action to owner.advanceDouble, passing the source unchanged.
 */
class DoubleForwarder extends ActionListener {
   final SlotGameScreen owner;

   DoubleForwarder(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.advanceDouble(source);
   }
}
