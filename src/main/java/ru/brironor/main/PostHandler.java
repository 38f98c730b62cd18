/*
 * Action listener on a Button that passes each action's argument on to
 * SlotMachineScreen.onSpinTick.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class PostHandler extends ActionListener {
	final SlotMachineScreen ref;
	PostHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.onSpinTick(arg);
	}
}
