/*
 * Relays a frame animation's stop event to the owning barrel bonus game's blue-panel handler,
 * passing the sender unchanged.
 */
package ru.brironor.bonus;

class BluePanelClickListener extends StopListener {
	final BarrelBonusGame owner;

	BluePanelClickListener(BarrelBonusGame owner, FrameAnimation animation) {
		super(animation);
		this.owner = owner;
	}

	@Override
	public void onStop(Object sender) {
		this.owner.onBluePanelClick(sender);
	}
}
