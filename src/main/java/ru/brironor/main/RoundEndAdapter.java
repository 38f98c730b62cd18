/*
 * Forwards update notifications from the auto-play controller to SlotGameScreen.advanceCollect,
 * which reloads model state and restarts the round.
 */
package ru.brironor.main;

import ru.brironor.bonus.ScreenUpdateListener;

class RoundEndAdapter extends ScreenUpdateListener {
	final SlotGameScreen screen;
	RoundEndAdapter(SlotGameScreen screen) {
		super(screen);
		this.screen = screen;
	}
	@Override
	public void onUpdate(Object sender) {
		screen.advanceCollect(sender);
	}
}
