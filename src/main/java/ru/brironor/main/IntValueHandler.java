/*
 * Select listener on a ButtonGroup that passes the sender and the selected int index to
 * GameSupervisor.onStartedGameEvent.
 */
package ru.brironor.main;

import ru.brironor.bonus.ButtonGroup;
import ru.brironor.bonus.ButtonSelectListener;

class IntValueHandler extends ButtonSelectListener {
	final GameSupervisor ref;
	IntValueHandler(GameSupervisor r, ButtonGroup a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onSelect(Object sender, int btn) {
		ref.onStartedGameEvent(sender, btn);
	}
}
