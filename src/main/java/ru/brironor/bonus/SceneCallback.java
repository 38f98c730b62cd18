/*
 * Abstract callback bound to a GameContext and invoked through onEvent with the sender.
 */
package ru.brironor.bonus;

public abstract class SceneCallback {
    final GameContext scene;

    public SceneCallback(GameContext c) {
        scene = c;
    }

    public abstract void onEvent(Object sender);
}
