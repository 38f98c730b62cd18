/*
 * Base for handlers that receive a parsed ResponseEnvelope, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class ResponseCallback {
   final GameClient context;

   public ResponseCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(ResponseEnvelope response);
}
