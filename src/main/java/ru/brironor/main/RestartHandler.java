/*
 * Screen update listener that calls SlotMachineScreen.resolveRound on each update and ignores the
 * argument.
 */
package ru.brironor.main;

import ru.brironor.bonus.ScreenUpdateListener;

class RestartHandler extends ScreenUpdateListener {
	final SlotMachineScreen ref;
	RestartHandler(SlotMachineScreen r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onUpdate(Object arg) {
		ref.resolveRound();
	}
}
