/*
 * Phases of GnomeBonusGame; each change through setState also resends the choice bitmask.
 */
package ru.brironor.bonus;

enum BonusState3 {
   bsEntry,
   bsIdle,
   bsExit,
   bsPullRope,
   bsPouringMoney,
   bsOpenExtra;
}
