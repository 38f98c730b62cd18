/*
 * Steps of the double screen; applyStateIndex maps each one to the index it sends.
 */
package ru.brironor.bonus;

enum GameState2 {
	dsEntry,
	dsIdle,
	dsShowUserCard,
	dsShowUserCardAndSay,
	dsShowAllCards,
	dsChangeCard,
	dsPouringMoney,
	;
}
