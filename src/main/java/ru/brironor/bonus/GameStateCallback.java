/*
 * Base for handlers that receive a parsed GameState, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class GameStateCallback {
   final GameClient context;

   public GameStateCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(GameState state);
}
