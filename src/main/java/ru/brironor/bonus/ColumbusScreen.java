/*
 * Adds nothing to GameModel3; it only passes the context up.
 */
package ru.brironor.bonus;

public class ColumbusScreen extends GameModel3
{
	public ColumbusScreen(GameContext context)
	{
		super(context);
	}
}
