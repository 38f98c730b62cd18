/*
 * Result callback of the controller; execute runs releaseRope, which settles the pulled rope and
 * picks the next step.
 */
package ru.brironor.bonus;

class ReleaseHandler extends GameAction {
   final GnomeBonusGame owner;

   ReleaseHandler(GnomeBonusGame owner, MonkeyBonusScreen screen) {
      super(screen);
      this.owner = owner;
   }

   @Override
   public void execute() {
      this.owner.releaseRope();
   }
}
