package ru.brironor.bonus;

/**
 * Forwards the animation's stop event to the owner's white panel handler.
 */
class WhitePanelClickListener extends StopListener {
	final BonusGame2 owner;

	WhitePanelClickListener(BonusGame2 owner, FrameAnimation animation) {
		super(animation);
		this.owner = owner;
	}

	@Override
	public void onStop(Object sender) {
		this.owner.onWhitePanelClick(sender);
	}
}
