/*
 * Listener of the next button; each action reaches onRandomRope through dispatchRandomRope,
 * picking a random rope or extra choice.
 */
package ru.brironor.bonus;

class RandomRopeHandler extends ActionListener {
   final GnomeBonusGame owner;

   RandomRopeHandler(GnomeBonusGame owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object source) {
      GnomeBonusGame.dispatchRandomRope(this.owner, source);
   }
}
