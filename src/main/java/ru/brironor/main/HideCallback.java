/*
 * Scene callback whose events call onGameResize, which reactivates the supervisor and recenters
 * the loading animation.
 */
package ru.brironor.main;

import ru.brironor.bonus.SceneCallback;

class HideCallback extends SceneCallback {
    final GameSupervisor owner;

    HideCallback(GameSupervisor supervisor) {
        super(supervisor);
        owner = supervisor;
    }

    @Override
    public void onEvent(Object obj) {
        owner.onGameResize();
    }
}
