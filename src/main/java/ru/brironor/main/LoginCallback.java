/*
 * Installed as the client's commandResultCallback, it passes each command type, success flag and
 * text to onServerCommand, which handles auth results, forced disconnects, shutdown and account
 * updates.
 */
package ru.brironor.main;

import ru.brironor.bonus.CommandResultCallback;
import ru.brironor.bonus.CommandType;
import ru.brironor.bonus.GameClient;

class LoginCallback extends CommandResultCallback {
    final GameSupervisor owner;

    LoginCallback(GameSupervisor supervisor, GameClient gameclient) {
        super(gameclient);
        owner = supervisor;
    }

    @Override
    public void handle(CommandType commandtype, boolean flag, String s) {
        owner.onServerCommand(commandtype, flag, s);
    }
}
