/*
 * Lists the states ManGame switches between: idle animation, card opening, and the win, loss or
 * change images.
 */
package ru.brironor.bonus;

public enum GameState3 {
	drIdle,
	drOpenCard,
	drShowWin,
	drShowLoss,
	drShowChange
}
