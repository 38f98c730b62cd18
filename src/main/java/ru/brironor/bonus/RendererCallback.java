/*
 * Subclasses implement onLayerChanged. The renderer given at construction is kept for their use
 * within the package.
 */
package ru.brironor.bonus;

/**
 * Told when the renderer's running screen changes, with the new screen and the old one.
 */
public abstract class RendererCallback {
    final GameRenderer renderer;

    public RendererCallback(GameRenderer renderer) {
        this.renderer = renderer;
    }

    public abstract void onLayerChanged(Object sender, Screen newScreen, Screen oldScreen);
}
