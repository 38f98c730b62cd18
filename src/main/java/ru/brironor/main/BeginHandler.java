/*
 * Action listener on a Button that passes each action's argument on to
 * SlotMachineScreen.onRoundEnd.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class BeginHandler extends ActionListener {
	final SlotMachineScreen ref;
	BeginHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.onRoundEnd(arg);
	}
}
