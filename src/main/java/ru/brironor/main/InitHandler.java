/*
 * Game callback on a CardGame that calls SlotMachineScreen.updateFrame each time it is invoked.
 */
package ru.brironor.main;

class InitHandler extends GameCallback {
	final SlotMachineScreen ref;
	InitHandler(SlotMachineScreen r, CardGame a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void invoke() {
		ref.updateFrame();
	}
}
