/*
 * Timer callback that calls GameLoader.onStop on each tick, which stops the timer and clears
 * GameState.connection; the timer passed in must be non-null.
 */
package ru.brironor.main;

import java.util.Objects;

import ru.brironor.bonus.PeriodicTimer;
import ru.brironor.bonus.TimerCallback;

class StopCallback extends TimerCallback {

    final GameLoader owner;

    StopCallback(GameLoader gameLoader, PeriodicTimer periodicTimer) {
        super(Objects.requireNonNull(periodicTimer));
        this.owner = gameLoader;
    }

    @Override
    public void onTick(Object tag) {
        this.owner.onStop(tag);
    }
}
