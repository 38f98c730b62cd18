/*
 * Base for handlers that receive two ints, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class IntPairCallback {
   final GameClient context;

   public IntPairCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(int first, int second);
}
