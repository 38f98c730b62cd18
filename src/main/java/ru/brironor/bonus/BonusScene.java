/*
 * Scene over a game model whose pause handling redraws the free-feature hit areas from
 * DolphinsPearlConfig right after the base pause logic.
 */
package ru.brironor.bonus;

public class BonusScene extends BaseBoard
{

	public BonusScene(GameContext context,GameModel3 model)
	{
		super(context,model);
	}


	@Override
	public void onPause(boolean pause)
	{
		super.onPause(pause);
		drawNow(DolphinsPearlConfig.freeFeatureSprites);
	}

}
