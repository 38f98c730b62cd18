/*
 * A base game screen whose pause handling, after the base logic, redraws
 * BananasConfig.freeBonusButtons.
 */
package ru.brironor.bonus;

public class FreeGameTable extends BaseGameScreen
{

	public FreeGameTable(GameContext context, GameModel3 model)
	{
		super(context, model);
	}

	@Override
	public void onPause(boolean pause)
	{
		super.onPause(pause);
		drawNow(BananasConfig.freeBonusButtons);
	}


}
