/*
 * Installed as a game's spinListener in startGame; when it finishes, onStartGame switches the
 * supervisor to the Game screen.
 */
package ru.brironor.main;

class StartedGameCallback extends SpinListener {
    final GameSupervisor owner;

    StartedGameCallback(GameSupervisor supervisor, SlotGameScreen slotgamescreen) {
        super(slotgamescreen);
        owner = supervisor;
    }

    @Override
    public void onFinished(Object obj) {
        owner.onStartGame();
    }
}
