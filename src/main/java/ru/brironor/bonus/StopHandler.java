/*
 * Timer callback that asks its client to send a ping on each tick.
 */
package ru.brironor.bonus;

class StopHandler extends TimerCallback {
   final GameClient context;

   StopHandler(GameClient client, PeriodicTimer timer) {
      super(timer);
      this.context = client;
   }

   @Override
   public void onTick(Object o) {
      this.context.sendPing(o);
   }
}
