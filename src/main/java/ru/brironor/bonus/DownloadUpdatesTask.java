/*
 * Runnable whose run calls UpdateChecker.downloadUpdates once; it holds only the checker
 * reference.
 */
package ru.brironor.bonus;

/**
 * Starts the update downloads on the UI thread, where their progress dialog lives.
 */
class DownloadUpdatesTask implements Runnable {
    final UpdateChecker checker;

    DownloadUpdatesTask(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.downloadUpdates();
    }
}
