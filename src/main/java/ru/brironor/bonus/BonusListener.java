/*
 * Callback that BonusGame4 calls, passing itself, once the password animation ends.
 */
package ru.brironor.bonus;

public abstract class BonusListener {
	final BonusGame4 owner;

	public BonusListener(BonusGame4 owner) {
		this.owner = owner;
	}

	public abstract void handle(Object event);
}
