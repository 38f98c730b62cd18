/*
 * Four machine states, in order: idle, start, scull, result shown.
 */
package ru.brironor.bonus;

public enum MachineState {
    msIdle,
    msStart,
    msScull,
    msShowResult
}
