/*
 * Base for handlers that receive a TableState, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class EventCallback {
   final GameClient context;

   public EventCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(TableState state);
}
