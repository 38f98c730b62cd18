package ru.brironor.main;

import ru.brironor.bonus.ControlListener;

/**
 * More-games click pauses the view through GameState.pauseView.
 */
class MoreGamesHandler extends ControlListener {
	final CreditsPanel ref;
	MoreGamesHandler(CreditsPanel r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onChange(Object arg) {
		ref.openMoreGames();
	}
}
