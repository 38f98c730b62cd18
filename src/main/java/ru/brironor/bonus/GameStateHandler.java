/*
 * Abstract handler that keeps its BonusGame2 owner; subclasses implement run.
 */
package ru.brironor.bonus;

public abstract class GameStateHandler {
	final BonusGame2 owner;

	public GameStateHandler(BonusGame2 owner) {
		this.owner = owner;
	}

	public abstract void run();
}
