/*
 * Calls GameSupervisor.onGameExit on each scene event; startGameFromManager installs it as the
 * running game's exitListener.
 */
package ru.brironor.main;

import ru.brironor.bonus.SceneListener;

class ExitCallback extends SceneListener {
    final GameSupervisor owner;

    ExitCallback(GameSupervisor supervisor) {
        super(supervisor);
        owner = supervisor;
    }

    @Override
    public void onEvent(Object obj) {
        owner.onGameExit();
    }
}
