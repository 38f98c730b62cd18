/*
 * Base screen entity with a 640 by 480 base size, a boolean and an integer value kept through a
 * ReflectSerializer, and hooks for drawing and updates. Construction adds the screen to
 * GameState.connection.screens and registers both values with the controller. checkReady restores
 * the values and flush saves them. register makes the screen current, or pending for an overlay
 * scene, and removes other started screens. onStart, onIndex, onPause and onFlagChanged are empty
 * hooks for subclasses.
 */
package ru.brironor.bonus;

public class Screen extends Entity {

    public ru.brironor.main.ReflectSerializer controller;
    public int width;
    public int height;
    public int baseWidth;
    public int baseHeight;
    public Boolean boolValue;
    public boolean started;
    public boolean ready;
    public int frameCount;
    public Integer intValue;
    public ScreenUpdateListener updateListener;
    public ScreenDrawListener drawListener;
    public boolean enabledByDefault;
    public boolean paused;
    
    /**
     * Width and height are set to 640 by 480 before attachScene runs, so its scene-size fallback
     * does not apply here.
     */
    public Screen(GameContext context) {
        super(context);
        width = 640;
        height = 480;
        enabledByDefault = ru.brironor.main.GameState.pauseRequested;
        boolValue = new Boolean(false);
        paused = false;
        intValue = new Integer(0);
        ru.brironor.main.GameState.connection.screens.add(this);
        width = baseWidth = 640;
        height = baseHeight = 480;
        attachScene(context);
        controller = ru.brironor.main.GameState.config.acquireItem(this);
        controller.addField(boolValue);
        controller.addField(intValue);
    }

    public void onStart() {}
    public void onIndex(int index) {}

    /**
     * A flag change reaches onFlagChanged only while the scene has flagsEnabled set.
     */
    public void onBoolChanged(Boolean b) {
        if(scene.flagsEnabled) {
            onFlagChanged(b.booleanValue());
        }
    }

    /**
     * Takes the scene's size only when width and height are both still zero. A dimension the scene
     * reports as zero falls back to the ScreenSize primary value.
     */
    public void attachScene(GameContext scene) {
        this.scene = scene;
        if(scene != null && width == 0 && height == 0) {
            if(this.scene.width == 0) {
                width = ScreenSize.primaryWidth;
            } else {
                width = this.scene.width;
            }
            
            if(this.scene.height == 0) {
                height = ScreenSize.primaryHeight;
            } else {
                height = this.scene.height;
            }
        }
    }

    protected void onFlagChanged(boolean newValue) {
    }

    public void draw(ru.brironor.main.HitArea[] zones) {
        if(drawListener != null) {
            drawListener.onDraw(this, zones);
        }
    }

    public boolean checkReady() {
        ready = controller.restore();
        return ready;
    }
    
    public void register() {
        started = true;
        ru.brironor.main.GameState.connection.screenChanged = true;
        if(scene != null) {
            if(!scene.overlay) {
                ru.brironor.main.GameState.connection.setScreen(this);
            } else {
                ru.brironor.main.GameState.connection.pendingScreen = this;
            }
        }
        // Other started screens are removed unless their scene is an overlay or is this screen's
        // own scene. A started screen with no scene is removed whenever this screen has one. The
        // index steps back after each removal so the next entry is not skipped.
        for(int i = 0; i < ru.brironor.main.GameState.connection.screens.size(); i++) {
            if(ru.brironor.main.GameState.connection.screens.get(i) != this && ((Screen) ru.brironor.main.GameState.connection.screens.get(i)).started) {
                GameContext currentScene = ((Screen) ru.brironor.main.GameState.connection.screens.get(i)).scene;
                Boolean remove = true;
                if(currentScene != null) {
                    if(currentScene.overlay) {
                        remove = false;
                    }
                }
                if(remove) {
                    if(currentScene != scene) {
                        ru.brironor.main.GameState.connection.screens.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    public int getCount() {
        return ru.brironor.main.GameState.connection.buttonMask;
    }

    public void onPause(boolean paused) {}

    public void drawNow(ru.brironor.main.HitArea[] zones) {
        draw(zones);
    }

    public boolean flush() {
        controller.save();
        return true;
    }

    protected void sendIndex(int index) {
        ru.brironor.main.GameState.connection.setIndex(index);
    }

    /**
     * Passes this screen, not sender, to updateListener.
     */
    public void notifyUpdate(Object sender) {
        if(updateListener != null) {
            updateListener.onUpdate(this);
        }
    }
}
