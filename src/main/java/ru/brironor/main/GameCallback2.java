/*
 * Holds the SlotMachineScreen given at construction and passes each timer action's argument
 * through unchanged to fadeDouble.
 */
package ru.brironor.main;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

/**
 * Timer action forwarded to SlotMachineScreen.fadeDouble with its argument.
 */
class GameCallback2 extends ActionListener {
	final SlotMachineScreen ref;
	GameCallback2(SlotMachineScreen r, Button a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onAction(Object arg) {
		ref.fadeDouble(arg);
	}
}
