package ru.brironor.main;

import ru.brironor.bonus.SceneHandler;

/**
 * Scene event that triggers SlotMachineScreen.collectWin; the argument is ignored.
 */
class UpdateHandler extends SceneHandler {
	final SlotMachineScreen ref;
	UpdateHandler(SlotMachineScreen r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onEvent(Object arg) {
		ref.collectWin();
	}
}
