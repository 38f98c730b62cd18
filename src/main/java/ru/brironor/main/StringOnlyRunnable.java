package ru.brironor.main;

/**
 * Defers activity.showProgress for one message until the Runnable is run.
 */
final class StringOnlyRunnable implements Runnable {

    StringOnlyRunnable(String s) {
        message = s;
    }

    @Override
    public void run() {
        GameState.activity.showProgress(message);
    }

    final String message;
}
