/*
 * Holds one scene's flags and callbacks and roots its controls in viewport. startSession and
 * notifyUpdate reach outside only through sceneCallback and exitListener, and each call is skipped
 * when that field is null. notifyUpdate runs the base handling first. clearScreens removes from
 * the renderer every screen whose scene is this one.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

/**
 * A scene: the screen every Sprite, Button and FrameAnimation of a game or of the supervisor is
 * made in, with the root of its control tree in viewport.
 */
public class GameContext extends Screen {
    public Control viewport;
    public boolean overlay;
    public boolean flagsEnabled = true;
    public boolean active;
    public boolean visible = true;
    public int renderMode;
    public SceneHandler sceneHandler;
    public SceneCallback sceneCallback;
    public SceneAction confirmHandler;
    public SceneEvent doneHandler;
    public SceneListener exitListener;

    public GameContext() {
        super(null);
        // A context counts as its own scene, so clearScreens also removes the context itself if it
        // is in the renderer's list.
        scene = this;
        viewport = new Control(this, null);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Starts the scene's session through sceneCallback.
     */
    public void startSession() {
        if (sceneCallback != null) {
            sceneCallback.onEvent(this);
        }
    }

    /**
     * A game reports its end (exitGame) through notifyUpdate; it reaches the one who started it
     * through exitListener.
     */
    @Override
    public void notifyUpdate(Object sender) {
        super.notifyUpdate(sender);
        if (exitListener != null) {
            exitListener.onEvent(this);
        }
    }

    public void onActivate() {
        active = true;
    }

    /**
     * Drops every screen made in this scene from the renderer.
     */
    public void clearScreens() {
        // Walking backwards keeps remove(i) from shifting entries not yet checked. Removing the
        // running screen also clears dispatcher.
        for (int i = GameState.connection.screens.size() - 1; i >= 0; i--) {
            Screen s = GameState.connection.screens.get(i);
            if (s.scene == this) {
                s.started = false;
                GameState.connection.screens.remove(i);
                if (GameState.connection.dispatcher == s) {
                    GameState.connection.dispatcher = null;
                }
            }
        }
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }
}
