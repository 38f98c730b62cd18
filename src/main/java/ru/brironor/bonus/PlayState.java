package ru.brironor.bonus;

// возможные состояния игры
public enum PlayState {
    /**
     * update has cases only for ssIdle, ssWin and ssLose.
     */
    ssIdle,
    ssWin,
    ssLose,
    ssForward,
    ssBack
}
