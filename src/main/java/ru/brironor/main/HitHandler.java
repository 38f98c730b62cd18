/*
 * Action listener on a Button that passes each action's argument on to
 * SlotMachineScreen.onSpinComplete.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class HitHandler extends ActionListener {
	final SlotMachineScreen ref;
	HitHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.onSpinComplete(arg);
	}
}
