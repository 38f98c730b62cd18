/*
 * Holds the GameView given at construction and passes the checker's final result value through
 * unchanged to onUpdatesDone.
 */
package ru.brironor.bonus;

/**
 * Tells the game view that the update downloads have ended.
 */
class UpdateDoneListener extends UpdateListener {
    final GameView view;

    UpdateDoneListener(GameView view, UpdateChecker checker) {
        super(checker);
        this.view = view;
    }

    @Override
    public void onProgress(long result) {
        view.onUpdatesDone(result);
    }
}
