/*
 * Message kinds that BotMessageView can draw, chosen through its setMode method.
 */
package ru.brironor.bonus;

public enum BotMessageMode {
	bmInfo,
	bmPlayToCredit,
	bmTakePrize,
	bmDoubleGame,
	bmDoubleWin,
	bmDoubleLoss,
	bmTakeOrRisk,
	bmCallAttendant,
	bmPrizeLine,
	bmFreeGames,
	bmBonus2
}
