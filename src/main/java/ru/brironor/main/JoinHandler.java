/*
 * Action listener on a Button that passes each action's argument on to
 * SlotMachineScreen.onDoubleStart.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class JoinHandler extends ActionListener {
	final SlotMachineScreen ref;
	JoinHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.onDoubleStart(arg);
	}
}
