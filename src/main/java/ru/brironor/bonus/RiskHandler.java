/*
 * Installed as onStepDone; confirmRisk marks the risk as in progress, so onIndex ignores keys
 * until it ends.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class RiskHandler extends ActionCallback {
	RiskHandler(DoubleGame3 game, CardGame cardGame) {
		super(cardGame);
		this.game4 = game;
	}

	final DoubleGame3 game4;

	@Override
	public void onAction(Object arg) {
		this.game4.confirmRisk(arg);
	}
}
