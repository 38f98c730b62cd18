package ru.brironor.bonus;

/**
 * Routes the button's action to owner.onBonusCountTimer, passing the source unchanged.
 */
class BonusSoundForwarder extends ActionListener {
   final SlotGameScreen owner;

   BonusSoundForwarder(SlotGameScreen screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object source) {
      this.owner.onBonusCountTimer(source);
   }
}
