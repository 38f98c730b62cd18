/*
 * Forwards each CommandType handled for the GameClient to GameSupervisor.onServerCode; the
 * constructor hands the client to the superclass and keeps the supervisor.
 */
package ru.brironor.main;

import ru.brironor.bonus.CommandCallback;
import ru.brironor.bonus.CommandType;
import ru.brironor.bonus.GameClient;

class AuthCallback extends CommandCallback {
    final GameSupervisor owner;

    AuthCallback(GameSupervisor supervisor, GameClient gameclient) {
        super(gameclient);
        owner = supervisor;
    }

    @Override
    public void handle(CommandType commandtype) {
        owner.onServerCode(commandtype);
    }
}
