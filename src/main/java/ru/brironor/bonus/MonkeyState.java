/*
 * The mode that ResultPanel.refresh switches on to choose which animations to draw.
 */
package ru.brironor.bonus;

/**
 * Monkey States.
 */
enum MonkeyState
{
	msIdle,
	msOpen,
	msWin,
	msLoss,
	msChange,
	msPlay,
	msBonus

}
