/*
 * Routes a prize level sound's event to the main screen's onLineAdvance handler.
 */
package ru.brironor.bonus;

class PrizeMultSoundCallback extends SoundListener {
	final MainGameScreen2 screen;

	PrizeMultSoundCallback(MainGameScreen2 screen, SoundEffect effect) {
		super(effect);

		this.screen = screen;
	}

	@Override
	public void onSoundEvent(Object effect) {
		this.screen.onLineAdvance(effect);
	}
}
