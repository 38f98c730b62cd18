/*
 * Relays the idle timer's action to BonusGame4.onTimerDone, which restarts the idle cycle when
 * still idle.
 */
package ru.brironor.bonus;

class TimerHandler extends ActionListener {
   final BonusGame4 owner;

   TimerHandler(BonusGame4 owner, Button timer) {
      super(timer);
      this.owner = owner;
   }

   @Override
   public void onAction(Object event) {
      this.owner.onTimerDone(event);
   }
}
