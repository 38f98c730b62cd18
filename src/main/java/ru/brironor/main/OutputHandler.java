/*
 * Action listener on a Button that passes each action's argument on to
 * SlotMachineScreen.onStartDone.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class OutputHandler extends ActionListener {
	final SlotMachineScreen ref;
	OutputHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.onStartDone(arg);
	}
}
