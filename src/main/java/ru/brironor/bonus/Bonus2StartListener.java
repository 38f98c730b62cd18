/*
 * Relays an update from the bonus board to Pirate2Screen.startBonus2, which settles the bonus or
 * resumes the round.
 */
package ru.brironor.bonus;

import java.util.Objects;

class Bonus2StartListener extends ScreenUpdateListener {
	private final Pirate2Screen owner;

	Bonus2StartListener(Pirate2Screen owner, BonusTwoScreen sender) {
		super(Objects.requireNonNull(sender));
		this.owner = owner;
	}

	@Override
	public void onUpdate(Object sender) {
		owner.startBonus2();
	}
}
