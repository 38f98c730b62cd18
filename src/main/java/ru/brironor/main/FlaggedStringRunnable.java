package ru.brironor.main;

/**
 * Defers showError so the message and its flag can be posted as a Runnable.
 */
final class FlaggedStringRunnable implements Runnable {

    FlaggedStringRunnable(String s, boolean flag) {
        message = s;
        this.flag = flag;
    }

    @Override
    public void run() {
        GameState.activity.showError(message, flag);
    }

    final String message;
    final boolean flag;
}
