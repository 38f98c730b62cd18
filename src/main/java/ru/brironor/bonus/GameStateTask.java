/*
 * Abstract task holding a BonusGame2 owner; concrete subclasses define run.
 */
package ru.brironor.bonus;

public abstract class GameStateTask {
	final BonusGame2 owner;

	public GameStateTask(BonusGame2 owner) {
		this.owner = owner;
	}

	public abstract void run();
}
