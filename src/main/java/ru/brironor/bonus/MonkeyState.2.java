package ru.brironor.bonus;

/**
 * Pose set that MonkeyScene.update() draws. It is set only by the start methods and resumePlay.
 */
enum MonkeyState {
  msIdle,
  msPlay,
  msWin,
  msBonus
}
