/*
 * Change listener for the timed add-credits button; each change calls sendFreeBuyAddCredit on the
 * panel's GameClient.
 */
package ru.brironor.main;

import ru.brironor.bonus.ControlListener;

class AddCreditsTimedHandler extends ControlListener {
	final CreditsPanel ref;
	AddCreditsTimedHandler(CreditsPanel r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onChange(Object arg) {
		ref.info.sendFreeBuyAddCredit();
	}
}
