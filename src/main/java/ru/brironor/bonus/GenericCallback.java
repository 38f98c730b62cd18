/*
 * Base for handlers of an untyped value, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class GenericCallback {
   final GameClient context;

   public GenericCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(Object value);
}
