/*
 * Screen update listener that calls SlotMachineScreen.resolveBonusRound on each update and ignores
 * the argument.
 */
package ru.brironor.main;

import ru.brironor.bonus.ScreenUpdateListener;

class StopHandler extends ScreenUpdateListener {
	final SlotMachineScreen ref;
	StopHandler(SlotMachineScreen r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onUpdate(Object arg) {
		ref.resolveBonusRound();
	}
}
