/*
 * Abstract callback bound to a GameContext and fired through onEvent with its sender.
 */
package ru.brironor.bonus;

public abstract class SceneAction {
    final GameContext scene;

    public SceneAction(GameContext c) {
        scene = c;
    }

    public abstract void onEvent(Object sender);
}
