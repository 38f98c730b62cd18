/*
 * Stop listener of each rope animation; when one stops, toggleRope reverses and restarts it.
 */
package ru.brironor.bonus;

class RopeClickHandler extends StopListener {
   final GnomeBonusGame owner;

   RopeClickHandler(GnomeBonusGame owner, FrameAnimation animation) {
      super(animation);
      this.owner = owner;
   }

   @Override
   public void onStop(Object source) {
      this.owner.toggleRope(source);
   }
}
