/*
 * Game model for this screen; it only hands its context to GameModel3.
 */
package ru.brironor.bonus;

public class BeetleManiaBoard extends GameModel3
{
	public BeetleManiaBoard(GameContext context)
	{
		super(context);
	}
}
