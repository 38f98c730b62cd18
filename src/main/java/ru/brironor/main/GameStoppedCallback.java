/*
 * Installed as a game's roundEndCallback; each execute calls onGameStopped, which refreshes the
 * credits button in unlimited mode.
 */
package ru.brironor.main;

class GameStoppedCallback extends Command {
    final GameSupervisor owner;

    GameStoppedCallback(GameSupervisor supervisor, SlotGameScreen slotgamescreen) {
        super(slotgamescreen);
        owner = supervisor;
    }

    @Override
    public void execute() {
        owner.onGameStopped();
    }
}
