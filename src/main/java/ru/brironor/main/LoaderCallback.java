/*
 * Routes the GameClient's generic callback to GameLoader.onReady, which restarts the loader's
 * timer; a null client makes construction throw.
 */
package ru.brironor.main;

import java.util.Objects;

import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GenericCallback;

class LoaderCallback extends GenericCallback {

    final GameLoader owner;

    LoaderCallback(GameLoader gameLoader, GameClient gameClient) {
        super(Objects.requireNonNull(gameClient));
        this.owner = gameLoader;
    }

    @Override
    public void handle(Object obj) {
        this.owner.onReady(obj);
    }
}
