/*
 * Base for handlers that receive a PlayerInfo, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class MessageCallback {
   final GameClient context;

   public MessageCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(PlayerInfo info);
}
