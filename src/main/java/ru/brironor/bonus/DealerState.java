/*
 * Names the dealer's phases, from entry and idle through showing cards to pouring money.
 */
package ru.brironor.bonus;

enum DealerState {
	dsEntry,
	dsIdle,
	dsShowUserCard,
	dsShowUserCardAndSay,
	dsShowAllCards,
	dsChangeCard,
	dsPouringMoney
}
