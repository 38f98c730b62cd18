/*
 * Change listener for the select button; each change calls CreditsPanel.onSelectClick, which acts
 * only on the game screen.
 */
package ru.brironor.main;

import ru.brironor.bonus.ControlListener;

class SelectHandler extends ControlListener {
	final CreditsPanel ref;
	SelectHandler(CreditsPanel r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onChange(Object arg) {
		ref.onSelectClick();
	}
}
