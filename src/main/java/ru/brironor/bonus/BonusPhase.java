/*
 * Phases BonusScreen2 records through setPhase to steer its display and input.
 */
package ru.brironor.bonus;

public enum BonusPhase {
  bsEntry,
  bsIdle,
  bsExit,
  bsPouringMoney,
  bsOpenSimple,
  bsIdleFirst,
  bsRollDice,
  bsRotateWheel
}
