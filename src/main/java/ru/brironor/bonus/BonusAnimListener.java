package ru.brironor.bonus;

import java.util.Objects;

/**
 * Called on each barrel animation stop; blinkBonus counts plays and starts the bonus.
 */
class BonusAnimListener extends StopListener {
	private final Pirate2Screen owner;

	BonusAnimListener(Pirate2Screen owner, FrameAnimation sender) {
		super(Objects.requireNonNull(sender));
		this.owner = owner;
	}

	@Override
	public void onStop(Object sender) {
		owner.blinkBonus();
	}
}
