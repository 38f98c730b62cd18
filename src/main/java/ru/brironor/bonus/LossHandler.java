/*
 * Relays the stop of the loss animation to BonusGame4.onLossDone, which switches that animation
 * off.
 */
package ru.brironor.bonus;

class LossHandler extends StopListener {
   final BonusGame4 owner;

   LossHandler(BonusGame4 owner, FrameAnimation animation) {
      super(animation);
      this.owner = owner;
   }

   @Override
   public void onStop(Object event) {
      this.owner.onLossDone(event);
   }
}
