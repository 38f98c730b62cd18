package ru.brironor.bonus;

/**
 * Adds nothing to GameModel3. BananasFreeScreen.initScreen creates and initialises it.
 */
public class BananasModel extends GameModel3
{

	public BananasModel(GameContext context)
	{
		super(context);
	}

}
