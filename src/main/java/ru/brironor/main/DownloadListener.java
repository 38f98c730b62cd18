/*
 * Callback base that GameSelectorScreen calls with GameState.pendingFlags after a download dialog.
 */
package ru.brironor.main;

public abstract class DownloadListener {

    final GameSelectorScreen owner;

    public DownloadListener(GameSelectorScreen owner) {
        this.owner = owner;
    }

    public abstract void onProgress(int progress);
}
