/*
 * Action listener on a Button that passes each action's argument on to
 * SlotMachineScreen.spinComplete.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class DataHandler extends ActionListener {
	final SlotMachineScreen ref;
	DataHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.spinComplete(arg);
	}
}
