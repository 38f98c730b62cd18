/*
 * Change listener for the auto button; each change calls CreditsPanel.onAutoClick, which acts only
 * on the game screen.
 */
package ru.brironor.main;

import ru.brironor.bonus.ControlListener;

class AutoButtonHandler extends ControlListener {
	final CreditsPanel ref;
	AutoButtonHandler(CreditsPanel r) {
		super(r);
		this.ref = r;
	}
	@Override
	public void onChange(Object arg) {
		ref.onAutoClick();
	}
}
