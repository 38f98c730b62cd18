/*
 * Set as the supervisor's sceneHandler: each event, fired from onActivate, calls onLoginRetry and
 * so restarts the login.
 */
package ru.brironor.main;

import ru.brironor.bonus.SceneHandler;

class ManagerCallback extends SceneHandler {
    final GameSupervisor owner;

    ManagerCallback(GameSupervisor supervisor) {
        super(supervisor);
        owner = supervisor;
    }

    @Override
    public void onEvent(Object obj) {
        owner.onLoginRetry();
    }
}
