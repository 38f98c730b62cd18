package ru.brironor.bonus;

/**
 * Forwards the prize sound events to the main screen.
 */
class PrizeSoundListener2 extends SoundListener 
{
    final MainGameScreen screen;
	PrizeSoundListener2(MainGameScreen aScreen,SoundEffect anEffect) {
		super(anEffect);
		screen = aScreen;
	}

	@Override
	public void onSoundEvent(Object source)
	{
	    // The end of a prize sound moves the main screen to its next line.
	    screen.onLineAdvance(source);
	}
}
