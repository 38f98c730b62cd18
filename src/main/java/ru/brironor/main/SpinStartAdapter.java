/*
 * Forwards model change notifications to SlotGameScreen.advanceDouble, which places final symbols
 * and resolves wins.
 */
package ru.brironor.main;

class SpinStartAdapter extends ChangeCallback {
	final SlotGameScreen screen;
	SpinStartAdapter(SlotGameScreen screen, CardGame g) {
		super(g);
		this.screen = screen;
	}
	@Override
	public void onChange(Object sender) {
		screen.advanceDouble(sender);
	}
}
