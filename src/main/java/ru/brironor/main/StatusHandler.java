/*
 * Typed callback on a GameClient that hands each received MinMaxInfo to
 * GameSupervisor.onBalanceUpdate.
 */
package ru.brironor.main;

import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.MinMaxInfo;
import ru.brironor.bonus.TypedCallback;

class StatusHandler extends TypedCallback {
	final GameSupervisor ref;
	StatusHandler(GameSupervisor r, GameClient a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void handle(MinMaxInfo arg) {
		ref.onBalanceUpdate(arg);
	}
}
