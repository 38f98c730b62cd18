/*
 * After base pause handling, passes BeetleManiaConfig2's prize hit areas to drawNow.
 */
package ru.brironor.bonus;

public class BeetleManiaOverlay extends BaseGameScreen
{
	
	public BeetleManiaOverlay(GameContext context, GameModel3 model)
	{
		super(context, model);
	}
	
	@Override
    public void onPause(boolean value)
	{
		super.onPause(value);
		drawNow(BeetleManiaConfig2.prizeButtons);
	}

}
