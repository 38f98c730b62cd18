/*
 * Forwards the selector screen's integer result to onResourceResult: 0 rescans the games, 1 shows
 * a download error.
 */
package ru.brironor.main;

class GameCallback3 extends DownloadListener {
    final GameSupervisor owner;

    GameCallback3(GameSupervisor supervisor, GameSelectorScreen gameselectorscreen) {
        super(gameselectorscreen);
        owner = supervisor;
    }

    @Override
    public void onProgress(int i) {
        owner.onResourceResult(i);
    }
}
