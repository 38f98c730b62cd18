package ru.brironor.bonus;

/**
 * Phase of BonusScreen2. Only bsIdle makes pourForPhase send a nonzero index (34).
 */
enum BonusPhase {
  bsEntry,
  bsIdle,
  bsExit,
  bsPouringMoney,
  bsOpenSimple
}
