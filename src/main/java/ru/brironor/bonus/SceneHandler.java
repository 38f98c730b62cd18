/*
 * Abstract handler bound to a GameContext and called through onEvent with the sender.
 */
package ru.brironor.bonus;

public abstract class SceneHandler {
    final GameContext scene;

    public SceneHandler(GameContext c) {
        scene = c;
    }

    public abstract void onEvent(Object sender);
}
