package ru.brironor.bonus;

/**
 * Forwards the animation change events to the main screen.
 */
class AnimEndListener extends ChangeListener
{
    final MainGameScreen screen;
	AnimEndListener(MainGameScreen aScreen,FrameAnimation anAnimation) {
		super(anAnimation);
		screen = aScreen;
	}

	@Override
	public void onChange(Object source) 
	{
		// The animation change is passed to the screen as the end of the free-game intro.
		screen.onFreeIntroEnd(source);
	}
}
