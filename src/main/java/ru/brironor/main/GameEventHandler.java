/*
 * Restarts the round on the owning SlotMachineScreen whenever an event arrives; the event value is
 * ignored.
 */
package ru.brironor.main;

import ru.brironor.bonus.SceneCallback;

class GameEventHandler extends SceneCallback {
	final SlotMachineScreen owner;

	GameEventHandler(SlotMachineScreen screen) {
		super(screen);
		this.owner = screen;
	}

	@Override
	public void onEvent(Object value) {
		owner.restartRound();
	}
}
