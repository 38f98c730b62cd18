/*
 * Phases of the bonus round, read by drawHud and animateReels.
 */
package ru.brironor.bonus;

enum BonusState {
   bsEntry,
   bsPlay,
   bsShowResult,
   bsPouringMoney,
   bsExit;

   private BonusState() {
   }
}
