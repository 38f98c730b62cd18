/*
 * Action listener on a Button that passes each action's argument on to
 * SlotMachineScreen.onAnimationDone.
 */
package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

class ItemHandler extends ActionListener {
	final SlotMachineScreen ref;
	ItemHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.onAnimationDone(arg);
	}
}
