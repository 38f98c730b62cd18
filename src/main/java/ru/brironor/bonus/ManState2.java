/*
 * Character states for ManController2; the two say states hide idle sprites in update.
 */
package ru.brironor.bonus;

enum ManState2 {
    msIdle,
    msBeginWin,
    msStopWin,
    msBeginSay,
    msSay
}
