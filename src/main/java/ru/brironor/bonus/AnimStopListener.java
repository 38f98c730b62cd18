/*
 * Passes the end of a frame animation on to its screen's blinkBonus method.
 */
package ru.brironor.bonus;

class AnimStopListener extends StopListener {

	
	final MonkeyScreen screen;
	
	AnimStopListener(MonkeyScreen owner,FrameAnimation animation) {
		super(animation);
		screen = owner;
	}

	@Override
	public void onStop(Object source) {
		this.screen.blinkBonus();
	}


}
