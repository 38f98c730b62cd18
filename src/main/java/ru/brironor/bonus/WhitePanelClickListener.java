/*
 * Relays a frame animation's stop event to the owning barrel bonus game's white-panel handler,
 * passing the sender unchanged.
 */
package ru.brironor.bonus;

class WhitePanelClickListener extends StopListener {
	final BarrelBonusGame owner;

	WhitePanelClickListener(BarrelBonusGame owner, FrameAnimation animation) {
		super(animation);
		this.owner = owner;
	}

	@Override
	public void onStop(Object sender) {
		this.owner.onWhitePanelClick(sender);
	}
}
