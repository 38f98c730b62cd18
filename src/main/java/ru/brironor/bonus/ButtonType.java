/*
 * Message kinds that DoubleGame3 hands to its buttons through setMessage.
 */
package ru.brironor.bonus;

public enum ButtonType {
	bmInfo,
	bmDoubleGame,
	bmTakeOrRisk,
	bmCallAttendant,
	bmPrizeLine
}
