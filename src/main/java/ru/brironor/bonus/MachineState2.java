/*
 * Four phases of a machine: idle, start, msScull and showing the result.
 */
package ru.brironor.bonus;

public enum MachineState2 {
	msIdle,
	msStart,
	msScull,
	msShowResult
}
