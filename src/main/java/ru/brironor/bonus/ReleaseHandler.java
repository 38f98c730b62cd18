package ru.brironor.bonus;

/**
 * When the result callback finishes, releaseRope records the result and advances.
 */
class ReleaseHandler extends DelegatingCallbackBase {
   final GnomeBonusGame owner;

   ReleaseHandler(GnomeBonusGame owner, MonkeyBonusScreen screen) {
      super(screen);
      this.owner = owner;
   }

   @Override
   public void onFinished() {
      this.owner.releaseRope();
   }
}
