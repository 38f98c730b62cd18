/*
 * Change listener that calls sendUnlimAddCredit on the owning CreditsPanel's GameClient whenever
 * the control changes.
 */
package ru.brironor.main;

import ru.brironor.bonus.ControlListener;

class AddCreditsHandler extends ControlListener {
	final CreditsPanel ref;
	AddCreditsHandler(CreditsPanel r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onChange(Object arg) {
		ref.info.sendUnlimAddCredit();
	}
}
