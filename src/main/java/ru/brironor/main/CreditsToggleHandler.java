/*
 * Action listener on the panel's toggle Button; each firing advances the credit counter through
 * CreditsPanel.tick.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class CreditsToggleHandler extends ActionListener {
	final CreditsPanel ref;
	CreditsToggleHandler(CreditsPanel r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.tick(arg);
	}
}
