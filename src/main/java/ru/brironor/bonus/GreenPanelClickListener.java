/*
 * Relays a frame animation's stop event to the owning barrel bonus game's green-panel handler,
 * passing the sender unchanged.
 */
package ru.brironor.bonus;

class GreenPanelClickListener extends StopListener {
	final BarrelBonusGame owner;

	GreenPanelClickListener(BarrelBonusGame owner, FrameAnimation animation) {
		super(animation);
		this.owner = owner;
	}

	@Override
	public void onStop(Object sender) {
		this.owner.onGreenPanelClick(sender);
	}
}
