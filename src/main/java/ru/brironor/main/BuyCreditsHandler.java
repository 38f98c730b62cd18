/*
 * Change listener for the buy-credits button; each change calls CreditsPanel.sendClickMessage,
 * which refreshes the view.
 */
package ru.brironor.main;

import ru.brironor.bonus.ControlListener;

class BuyCreditsHandler extends ControlListener {
	final CreditsPanel ref;
	BuyCreditsHandler(CreditsPanel r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onChange(Object arg) {
		ref.sendClickMessage();
	}
}
