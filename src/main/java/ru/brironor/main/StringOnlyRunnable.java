package ru.brironor.main;

/**
 * Defers activity.showNotice for one message until the Runnable is run.
 */
final class StringOnlyRunnable implements Runnable {

    StringOnlyRunnable(String s) {
        message = s;
    }

    @Override
    public void run() {
        GameState.activity.showNotice(message);
    }

    final String message;
}
