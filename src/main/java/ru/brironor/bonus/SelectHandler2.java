/*
 * Relays each stop of the select animation to BonusGame4.onSelectClick, which plays it back or
 * starts scratching.
 */
package ru.brironor.bonus;

class SelectHandler2 extends StopListener {
   final BonusGame4 owner;

   SelectHandler2(BonusGame4 owner, FrameAnimation animation) {
      super(animation);
      this.owner = owner;
   }

   @Override
   public void onStop(Object event) {
      this.owner.onSelectClick(event);
   }
}
