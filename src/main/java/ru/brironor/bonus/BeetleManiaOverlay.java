package ru.brironor.bonus;

public class BeetleManiaOverlay extends BaseGameScreen
{
	
	public BeetleManiaOverlay(GameContext context, GameModel3 model)
	{
		super(context, model);
	}
	
	@Override
    protected void onVisibilityChanged(boolean value)
	{
		// Hit areas are reset to prizeButtons on every visibility change, whether the overlay is
		// shown or hidden.
		super.onVisibilityChanged(value);
		setHitAreas(BeetleManiaConfig2.prizeButtons);
	}

}
