package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

/**
 * Timer action forwarded to SlotMachineScreen.outputBonus with its argument.
 */
class KeyHandler extends ActionListener {
	final SlotMachineScreen ref;
	KeyHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.outputBonus(arg);
	}
}
