/*
 * States that decide which ManController animations update and when idling resumes.
 */
package ru.brironor.bonus;

enum ManState {
    msIdle,
    msBeginWin,
    msStopWin,
    msBeginSay,
    msSay
}
