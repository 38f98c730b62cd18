/*
 * Select listener on a Fader that passes the sender and the short value to
 * GameSupervisor.onStartedGameEvent, as IntValueHandler does.
 */
package ru.brironor.main;

import ru.brironor.bonus.Fader;
import ru.brironor.bonus.ShortSelectListener;

class ShortValueHandler extends ShortSelectListener {
	final GameSupervisor ref;
	ShortValueHandler(GameSupervisor r, Fader a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onSelect(Object sender, short btn) {
		ref.onStartedGameEvent(sender, btn);
	}
}
