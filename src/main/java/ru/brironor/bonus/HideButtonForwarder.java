package ru.brironor.bonus;

/**
 * Routes the button's action to owner.onHideTimer, passing the source unchanged.
 */
class HideButtonForwarder extends ActionListener {
   final SlotGameScreen owner;

   HideButtonForwarder(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onHideTimer(source);
   }
}
