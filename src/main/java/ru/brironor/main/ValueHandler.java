/*
 * Action listener on a Button that passes each action's argument on to
 * SlotMachineScreen.collectTick.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class ValueHandler extends ActionListener {
	final SlotMachineScreen ref;
	ValueHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.collectTick(arg);
	}
}
