/*
 * Installed as the CardGame's onSpin callback while doubling; each action shows the player's
 * chosen card through revealUserCard.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class PlayHandler extends ActionCallback {
	PlayHandler(DoubleGame3 game, CardGame cardGame) {
		super(cardGame);
		this.game3 = game;
	}

	final DoubleGame3 game3;

	@Override
	public void onAction(Object arg) {
		this.game3.revealUserCard(arg);
	}
}
