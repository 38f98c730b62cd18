package ru.brironor.bonus;

/**
 * Action that CardsView runs when its timer elapses.
 */
enum CardAction {
	caChange,
	;
}
