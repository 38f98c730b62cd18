/*
 * Scene event listener that calls SlotMachineScreen.onMultiplyEnd and ignores the event argument.
 */
package ru.brironor.main;

import ru.brironor.bonus.SceneEvent;

class DoneHandler extends SceneEvent {
	final SlotMachineScreen ref;
	DoneHandler(SlotMachineScreen r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onEvent(Object arg) {
		ref.onMultiplyEnd();
	}
}
