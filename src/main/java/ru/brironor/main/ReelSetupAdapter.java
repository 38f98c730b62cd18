/*
 * Forwards the model's result callback to SlotGameScreen.onPlayRequest, which loads results and
 * staggers reel stops.
 */
package ru.brironor.main;

class ReelSetupAdapter extends ResultCallback {
	final SlotGameScreen screen;
	ReelSetupAdapter(SlotGameScreen screen, CardGame g) {
		super(g);
		this.screen = screen;
	}
	@Override
	public void onResult(Object sender) {
		screen.onPlayRequest(sender);
	}
}
