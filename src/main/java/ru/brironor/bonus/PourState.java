/*
 * Screen states of PourMoneyScreen that steer its labels, sounds and key handling.
 */
package ru.brironor.bonus;

enum PourState {
    bsEntry,
    bsIdle,
    bsExit,
    bsPouringMoney,
    bsOpenSimple
}
