package ru.brironor.bonus;

/**
 * When the controller's close callback finishes, the selected rope moves to state 1.
 */
class PullHandler extends ropeCallbackBase {
   final GnomeBonusGame owner;

   PullHandler(GnomeBonusGame owner, MonkeyBonusScreen screen) {
      super(screen);
      this.owner = owner;
   }

   @Override
   public void onFinished() {
      this.owner.markRopeDone();
   }
}
