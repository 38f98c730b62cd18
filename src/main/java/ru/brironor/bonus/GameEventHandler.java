/*
 * Base class for callbacks that hold the screen; CardsView calls handle with null.
 */
package ru.brironor.bonus;

public abstract class GameEventHandler
{
	final DoubleGame3 game;

	public GameEventHandler(DoubleGame3 game)
	{
		this.game = game;
	}

	public abstract void handle(Object ignored);
}
