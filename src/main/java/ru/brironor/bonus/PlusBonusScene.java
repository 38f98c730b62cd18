/*
 * Bonus scene for the Plus game. After base pause handling, it redraws DolphinsPearlPlusConfig's
 * free-feature hit areas.
 */
package ru.brironor.bonus;

public class PlusBonusScene extends BaseGameScreen
{

	public PlusBonusScene(GameContext context,GameModel3 model)
	{
		super(context,model);
	}


	@Override
	public void onPause(boolean pause)
	{
		super.onPause(pause);
		drawNow(DolphinsPearlPlusConfig.freeFeatureSprites);
	}

}
