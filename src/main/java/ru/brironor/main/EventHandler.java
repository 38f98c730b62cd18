/*
 * Message callback on a GameClient that hands each received PlayerInfo to
 * GameSupervisor.onPlayerInfo.
 */
package ru.brironor.main;

import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.MessageCallback;
import ru.brironor.bonus.PlayerInfo;

class EventHandler extends MessageCallback {
	final GameSupervisor ref;
	EventHandler(GameSupervisor r, GameClient a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void handle(PlayerInfo arg) {
		ref.onPlayerInfo(arg);
	}
}
