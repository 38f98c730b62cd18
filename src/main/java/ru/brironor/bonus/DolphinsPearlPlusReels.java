/*
 * Reels model that DolphinsPearlPlusGame creates. It passes its context to GameModel3 and adds
 * nothing else.
 */
package ru.brironor.bonus;

public class DolphinsPearlPlusReels extends GameModel3
{
	public DolphinsPearlPlusReels(GameContext context)
	{
		super(context);
	}

}
