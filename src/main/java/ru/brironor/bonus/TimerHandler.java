package ru.brironor.bonus;

/**
 * Forwards idleTimer expiry, after 300 ticks, to onTimerDone.
 */
class TimerHandler extends ButtonListener {
   final BonusGame4 owner;

   TimerHandler(BonusGame4 owner, Button timer) {
      super(timer);
      this.owner = owner;
   }

   @Override
   public void onTimer(Object event) {
      this.owner.onTimerDone(event);
   }
}
