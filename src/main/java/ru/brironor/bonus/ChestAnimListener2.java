package ru.brironor.bonus;

import java.util.Objects;

/**
 * Called when the chest animation stops; onChestAnimStop hides it and may deactivate the board.
 */
class ChestAnimListener2 extends StopListener {
	private final Pirate2Screen owner;

	ChestAnimListener2(Pirate2Screen owner, FrameAnimation sender) {
		super(Objects.requireNonNull(sender));
		this.owner = owner;
	}

	@Override
	public void onStop(Object sender) {
		owner.onChestAnimStop(sender);
	}
}
