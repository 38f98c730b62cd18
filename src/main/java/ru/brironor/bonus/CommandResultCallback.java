/*
 * Base for handlers told whether a command succeeded, with a message, each holding its GameClient.
 */
package ru.brironor.bonus;

public abstract class CommandResultCallback {
   final GameClient context;

   public CommandResultCallback(GameClient client) {
      this.context = client;
   }

   public abstract void handle(CommandType command, boolean success, String message);
}
