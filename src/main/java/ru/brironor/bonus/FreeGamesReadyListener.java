/*
 * Forwards the stop of the watched FrameAnimation to FruitCaseGame.onFreeGamesReady, passing the
 * event argument on.
 */
package ru.brironor.bonus;

class FreeGamesReadyListener extends StopListener {
    FreeGamesReadyListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.onFreeGamesReady(obj);
    }

    final FruitCaseGame owner;
}
