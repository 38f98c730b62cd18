/*
 * Forwards onStop to onFreeGamesBegin on the owning screen; initScreen sets it as backAnim's
 * stopListener.
 */
package ru.brironor.bonus;

class FreeBeginListener extends StopListener {

	final BookOfRaFreeGame2 owner;

	FreeBeginListener(BookOfRaFreeGame2 owner, FrameAnimation frameAnimation) {
		super(frameAnimation);
		this.owner = owner;
	}

	@Override
	public void onStop(Object sender) {
		owner.onFreeGamesBegin(sender);
	}
}
