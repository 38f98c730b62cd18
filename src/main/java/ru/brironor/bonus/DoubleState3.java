/*
 * The states of the double-game screen, stepped through by setState.
 */
package ru.brironor.bonus;

enum DoubleState3 {
  dsEntry,
  dsIdle,
  dsShowUserCard,
  dsShowUserCardAndSay,
  dsShowAllCards,
  dsChangeCard,
  dsPouringMoney;
}
