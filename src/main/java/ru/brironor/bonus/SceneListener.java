/*
 * Abstract listener bound to a GameContext that receives each event's sender in onEvent.
 */
package ru.brironor.bonus;

public abstract class SceneListener {
    final GameContext scene;

    public SceneListener(GameContext c) {
        scene = c;
    }

    public abstract void onEvent(Object sender);
}
