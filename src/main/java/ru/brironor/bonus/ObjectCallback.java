/*
 * Base for handlers of an untyped object, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class ObjectCallback {
   final GameClient context;

   public ObjectCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(Object value);
}
