/*
 * Reels model that DolphinsPearlGame creates. It passes its context to GameModel3 and adds nothing
 * else.
 */
package ru.brironor.bonus;

public class DolphinsPearlReels extends GameModel3
{
	public DolphinsPearlReels(GameContext context)
	{
		super(context);
	}

}
