/*
 * Abstract step bound to a BonusGame2 owner; subclasses supply the work in run.
 */
package ru.brironor.bonus;

public abstract class GameStateAction {
	final BonusGame2 owner;

	public GameStateAction(BonusGame2 owner) {
		this.owner = owner;
	}

	public abstract void run();
}
