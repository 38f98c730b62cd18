/*
 * States the double game screen moves through during a round.
 */
package ru.brironor.bonus;

enum DoubleState2 {
  dsEntry,
  dsIdle,
  dsShowUserCard,
  dsShowUserCardAndSay,
  dsShowAllCards,
  dsChangeCard,
  dsPouringMoney
}
