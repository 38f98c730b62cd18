/*
 * Relays the stop of the scratch backdrop animation to BonusGame4.onBackdropDone, which then
 * starts the idle timer.
 */
package ru.brironor.bonus;

class BackdropHandler extends StopListener {
   final BonusGame4 owner;

   BackdropHandler(BonusGame4 owner, FrameAnimation animation) {
      super(animation);
      this.owner = owner;
   }

   @Override
   public void onStop(Object event) {
      this.owner.onBackdropDone(event);
   }
}
