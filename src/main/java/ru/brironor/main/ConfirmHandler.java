package ru.brironor.main;

import ru.brironor.bonus.SceneAction;

/**
 * Scene action that calls showFreeResult; the event argument is ignored.
 */
class ConfirmHandler extends SceneAction {
	final SlotMachineScreen ref;
	ConfirmHandler(SlotMachineScreen r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onEvent(Object arg) {
		ref.showFreeResult();
	}
}
