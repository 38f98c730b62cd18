/*
 * Action listener built for one Button; it passes each action's option object unchanged to
 * SlotMachineScreen.collectWin.
 */
package ru.brironor.main;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class CollectWinListener extends ActionListener {
	final SlotMachineScreen activity;
	
	CollectWinListener(SlotMachineScreen activity, Button button) {
		super(button);
		this.activity = activity;
	}
	
	@Override
	public void onAction(Object option) {
		activity.collectWin(option);
	}
}
