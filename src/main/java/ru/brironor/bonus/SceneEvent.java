/*
 * Abstract event callback bound to a GameContext that receives the sender in onEvent.
 */
package ru.brironor.bonus;

public abstract class SceneEvent {
    final GameContext scene;

    public SceneEvent(GameContext c) {
        scene = c;
    }

    public abstract void onEvent(Object sender);
}
