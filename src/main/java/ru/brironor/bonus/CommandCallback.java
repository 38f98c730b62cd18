/*
 * Base for handlers told of a command, each bound to the GameClient passed in.
 */
package ru.brironor.bonus;

public abstract class CommandCallback {
   final GameClient context;

   public CommandCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(CommandType command);
}
