/*
 * Installed as onSpinDone; it ends the pending risk through cancelRisk, which resends the current
 * state's index.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class ResumeHandler extends ActionCallback {
	ResumeHandler(DoubleGame3 game, CardGame cardGame) {
		super(cardGame);
		this.game5 = game;
	}

	final DoubleGame3 game5;

	@Override
	public void onAction(Object arg) {
		this.game5.cancelRisk(arg);
	}
}
