/*
 * Forwards onStop to onNextFreeGame on the owning screen; initScreen sets it as the overlay's
 * bookAnim stopListener.
 */
package ru.brironor.bonus;

class FreeGameSymbolListener extends StopListener {

	final BookOfRaFreeGame2 owner;

	FreeGameSymbolListener(BookOfRaFreeGame2 owner, FrameAnimation frameAnimation) {
		super(frameAnimation);
		this.owner = owner;
	}

	@Override
	public void onStop(Object sender) {
		owner.onNextFreeGame(sender);
	}
}
