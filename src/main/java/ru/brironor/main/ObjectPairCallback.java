/*
 * Passes renderer layer changes to attachPropertyCallback, which clears the draw listener on the
 * second screen and attaches a new one to the first, so hit areas follow the screen now in use.
 */
package ru.brironor.main;

import ru.brironor.bonus.GameRenderer;
import ru.brironor.bonus.RendererCallback;
import ru.brironor.bonus.Screen;

class ObjectPairCallback extends RendererCallback {
    final GameSupervisor owner;

    ObjectPairCallback(GameSupervisor supervisor, GameRenderer gamerenderer) {
        super(gamerenderer);
        owner = supervisor;
    }

    @Override
    public void onLayerChanged(Object obj, Screen screen, Screen screen1) {
        owner.attachPropertyCallback(screen, screen1);
    }
}
