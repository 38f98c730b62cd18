/*
 * A BaseBoard that, on pause or resume, runs the base handling and then immediately redraws
 * ColumbusConfig.bonusButtons.
 */
package ru.brironor.bonus;

public class ColumbusFreeGameBoard extends BaseBoard {

	public ColumbusFreeGameBoard (GameContext ctx, GameModel3 model) {
		super(ctx, model);
   }

	@Override
	public void onPause (boolean paused) {
		super.onPause(paused);
		this.drawNow(ColumbusConfig.bonusButtons);
	}
}
