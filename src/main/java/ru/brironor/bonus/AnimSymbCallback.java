/*
 * Forwards a frame animation's change event to the main screen's onFreeIntroEnd handler.
 */
package ru.brironor.bonus;

class AnimSymbCallback extends ChangeListener {
	final MainGameScreen2 screen;

	AnimSymbCallback(MainGameScreen2 screen, FrameAnimation anim) {
		super(anim);

		this.screen = screen;
	}

	@Override
	public void onChange(Object anim) {
		this.screen.onFreeIntroEnd(anim);
	}
}
