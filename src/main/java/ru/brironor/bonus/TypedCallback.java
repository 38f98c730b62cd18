/*
 * Base for handlers that receive a MinMaxInfo, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class TypedCallback {
   final GameClient context;

   public TypedCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(MinMaxInfo info);
}
