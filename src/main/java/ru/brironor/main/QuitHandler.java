package ru.brironor.main;

import ru.brironor.bonus.Button;
import ru.brironor.bonus.ActionListener;

/**
 * Timer action forwarded to SlotMachineScreen.onPourTick on each fire.
 */
class QuitHandler extends ActionListener {
	final SlotMachineScreen ref;
	QuitHandler(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.onPourTick(arg);
	}
}
