package ru.brironor.main;

/**
 * Defers activity.showBlocking for one message until the Runnable is run.
 */
final class StringArgRunnable implements Runnable {

    StringArgRunnable(String s) {
        message = s;
    }

    @Override
    public void run() {
        GameState.activity.showBlocking(message);
    }

    final String message;
}
