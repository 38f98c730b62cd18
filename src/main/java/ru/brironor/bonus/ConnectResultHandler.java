/*
 * Timer callback that passes each tick's object to its client's timeout handling.
 */
package ru.brironor.bonus;

class ConnectResultHandler extends TimerCallback {
   final GameClient context;

   ConnectResultHandler(GameClient client, PeriodicTimer timer) {
      super(timer);
      this.context = client;
   }

   @Override
   public void onTick(Object o) {
      this.context.handleTimeout(o);
   }
}
