/*
 * Object callback on a GameClient that hands each received object to
 * GameSupervisor.onConnectionLost.
 */
package ru.brironor.main;

import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.ObjectCallback;

class ResultHandler2 extends ObjectCallback {
	final GameSupervisor ref;
	ResultHandler2(GameSupervisor r, GameClient a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void handle(Object arg) {
		ref.onConnectionLost(arg);
	}
}
