/*
 * Lists the actions a card table can have pending; only a change exists.
 */
package ru.brironor.bonus;

enum CardAction3 {
	caChange
}
