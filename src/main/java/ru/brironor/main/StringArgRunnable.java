package ru.brironor.main;

/**
 * Defers activity.showInfo for one message until the Runnable is run.
 */
final class StringArgRunnable implements Runnable {

    StringArgRunnable(String s) {
        message = s;
    }

    @Override
    public void run() {
        GameState.activity.showInfo(message);
    }

    final String message;
}
