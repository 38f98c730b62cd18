/*
 * Deferred task that calls GameState.activity.hideProgress(false) when run.
 */
package ru.brironor.main;

final class FalseArgRunnable implements Runnable {

    FalseArgRunnable() {
    }

    @Override
    public void run() {
        GameState.activity.hideProgress(false);
    }
}
