/*
 * Relays the stop of the win animation to BonusGame4.onWinDone, which switches that animation off.
 */
package ru.brironor.bonus;

class WinHandler extends StopListener {
   final BonusGame4 owner;

   WinHandler(BonusGame4 owner, FrameAnimation animation) {
      super(animation);
      this.owner = owner;
   }

   @Override
   public void onStop(Object event) {
      this.owner.onWinDone(event);
   }
}
