/*
 * Relays each animateTimer action to BonusScreen.onAnimate, which steps the reel animation.
 */
package ru.brironor.bonus;

class AnimateListener extends ActionListener {
   final BonusScreen owner;

   AnimateListener(BonusScreen owner, Button button) {
      super(button);
      this.owner = owner;
   }

   @Override
   public void onAction(Object sender) {
      this.owner.onAnimate(sender);
   }
}
