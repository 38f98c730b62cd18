/*
 * States used by the rope bonus game.
 */
package ru.brironor.bonus;

enum RopeGameState {
  msIdle,
  msPullRope,
  msWaitPrize,
  msEatBanan,
  msShowPrize,
  msShowLoss,
  msExtraIdle,
  msExtraWin,
  msExtraLoss
}
