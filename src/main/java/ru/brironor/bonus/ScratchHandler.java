/*
 * Relays each stop of the scratch card animation to BonusGame4.onScratchDone, which chooses the
 * next pass.
 */
package ru.brironor.bonus;

class ScratchHandler extends StopListener {
   final BonusGame4 owner;

   ScratchHandler(BonusGame4 owner, FrameAnimation animation) {
      super(animation);
      this.owner = owner;
   }

   @Override
   public void onStop(Object event) {
      this.owner.onScratchDone(event);
   }
}
